package me.calrarel.fixpersian.core;

import org.apache.commons.lang.ArrayUtils;

/**
 * Converts lines between logical and visual order for Arabic and Persian text, shaping or
 * unshaping letters on the way.
 */
public class TextProcessor {

    Persian persian;

    /**
     * Constructor
     */
    public TextProcessor() {
        persian = new Persian();
    }

    /**
     * @param text input text line
     * @param start start offset of substring
     * @param len length of substring
     * @return result of copied and arranged characters in the input substring
     */
    private static char[] ProcessLine(char[] text, int start, int len) {

        // Arabic chars and symbols are copied one at a time. Runs of other chars are copied
        // reversed, so the final whole-line reverse puts them back in reading order. Example:
        // "abc" is stored as "cba" and comes out as "abc".
        char[] result = new char[len];
        int ridx = 0;

        for (int i = start; i < start + len; i++) {
            char c = text[i];

            boolean isArabic = TextUtils.IsArabicChar(c);
            if (TextUtils.IsSymbol(c) || isArabic) {
                result[ridx++] = TextUtils.MirrorLatinSymbol(c);
                continue;
            }

            int end = (start + len - 1);
            boolean isNum = TextUtils.IsNumeric(c);

            int j = i;
            while (j < start + len) {
                int prevIx = j;
                c = text[j++];

                if (isNum && !TextUtils.IsNumeric(c)) break;

                // Spaces inside a run do not end it.
                if (c == ' ') continue;

                if ((!TextUtils.IsNumeric(c) && (prevIx > i) && TextUtils.IsNumeric(text[prevIx - 1])) ||   // look-behind
                        (!TextUtils.IsSymbol(c) && !TextUtils.IsNumeric(c) && TextUtils.IsArabicChar(c) != isArabic)
                        ) break;

                // end tracks the last non-symbol char, so trailing spaces and symbols are left to
                // the outer loop, which mirrors them.
                if (!TextUtils.IsSymbol(c)) end = prevIx;
            }

            for (int k = end; k >= i; k--) {
                result[ridx++] = text[k];
            }
            i = end;
        }

        return result;
    }

    /**
     * Encode text to fix Arabic and Persian text
     * @param text Source text
     * @return Processed text
     */
    public String EncodeText(String text) {
        if (text == null) return "";
        //replace \r\n to \n to simplify split
        text = text.replace("\r\n", "\n");
        text = text.replace("\r", "\n");
        // String.split drops trailing empty strings, so trailing line breaks are not kept. Output
        // lines are joined with \r\n.
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            text = lines[i];
            // Shaping must run in logical order, before the line is reversed into visual order.
            text = persian.LinkText(text);
            char[] line = text.toCharArray();
            line = ProcessLine(line, 0, line.length);
            ArrayUtils.reverse(line);
            lines[i] = new String(line);
        }
        return String.join("\r\n", lines);
    }

    /**
     * @param text String to check for Arabic text
     * @return true if contains Arabic or Persian characters
     */
    public boolean ContainsArabic(String text) {
        if(text == null) return false;
        return persian.ContainsArabic(text);
    }

    /**
     * Decode text to read Arabic and Persian text
     * @param text Source text
     * @return Processed text
     */
    public String DecodeText(String text) {
        if (text == null) return "";
        //replace \r\n to \n to simplify split
        text = text.replace("\r\n", "\n");
        text = text.replace("\r", "\n");
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            text = lines[i];
            // Reversing the visual order restores logical order, and turns the alef-then-lam pairs
            // from UnlinkText into lam then alef.
            text = persian.UnlinkText(text);
            char[] line = text.toCharArray();
            line = ProcessLine(line, 0, line.length);
            ArrayUtils.reverse(line);
            lines[i] = new String(line);
        }
        return String.join("\r\n", lines);
    }
}
