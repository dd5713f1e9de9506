/*
 * Converts between base letters in one char range and their joined presentation forms, using
 * lookup tables indexed by a char's offset from each range start. LinkText walks a char array once
 * and carries the previous char's joining context. It picks each letter's form from whether the
 * letter joins backward and forward, and merges an IsLamChar char followed by an Alef char into
 * one ligature. UnlinkText goes the other way: it maps presentation forms back to base chars and
 * splits each ligature into two chars.
 */
package me.calrarel.fixpersian.core;

public class Persian {

    /**
     * Written into the freed slot when a ligature is formed without shrinking, so the array keeps
     * its length.
     */
    public final char ZWNBSP = '\uFEFF'; //Zero Width No-Break Space

    /**
     * Offsets added to a LINK_MAP entry; FINAL and INITIAL are single bits, so FINAL|INITIAL gives
     * MEDIAL (1|2 = 3).
     */
    public final int ISOLATED = 0;
    public final int FINAL = 1;
    public final int INITIAL = 2;
    public final int MEDIAL = 3;

    /**
     * NONE never joins, BEFORE joins only to the char before it, DUAL joins both ways, and CAUSING
     * is left unchanged but makes the next char join to it.
     */
    public final byte NONE = 0;
    public final byte BEFORE = 1;
    public final byte DUAL = 2;
    public final byte CAUSING = 3;

    public Persian() {

    }

    static Persian instance;

    // Link type of each char, indexed by (char - LINK_MAP_RANGE[0])
    public final byte[] CHAR_LINK_TYPE = {
            0, 1, 1, 1, 1, 2, 1, 2, 1, 2, 2, 2, 2, 2,
            1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 0, 0, 0, 0,
            0, 3, 2, 2, 2, 2, 2, 2, 2, 1, 1, 2
    };


    /**
     * Inclusive bounds; CHAR_LINK_TYPE and LINK_MAP hold one entry for each of the 42 chars in
     * this span, so every lookup first checks InLinkRange.
     */
    public char[] LINK_MAP_RANGE = {'\u0621', '\u064A'};

    // Isolated presentation form of each char; other forms follow it
    public char[] LINK_MAP = {
            '\uFE80',
            '\uFE81', '\uFE83', '\uFE85', '\uFE87',
            '\uFE89', '\uFE8D', '\uFE8F', '\uFE93',
            '\uFE95', '\uFE99', '\uFE9D', '\uFEA1',
            '\uFEA5', '\uFEA9', '\uFEAB',
            '\uFEAD', '\uFEAF', '\uFEB1', '\uFEB5',
            '\uFEB9', '\uFEBD', '\uFEC1', '\uFEC5',
            '\uFEC9', '\uFECD', '\u063B', '\u063C', '\u063D', '\u063E', '\u063F', '\u0640',
            '\uFED1', '\uFED5', '\uFED9', '\uFEDD',
            '\uFEE1', '\uFEE5', '\uFEE9',
            '\uFEED', '\uFEEF', '\uFEF1'
    };

    /**
     * Inclusive bounds of the presentation forms that UnlinkChar maps through UNLINK_MAP, one
     * entry per char.
     */
    public final char[] UNLINK_MAP_RANGE = {'\uFE80', '\uFEF4'};

    // Base char of each presentation form, indexed by (char - UNLINK_MAP_RANGE[0])
    public final char[] UNLINK_MAP = {
            '\u0621',
            '\u0622', '\u0622', '\u0623', '\u0623', '\u0624', '\u0624',
            '\u0625', '\u0625', '\u0626', '\u0626', '\u0626', '\u0626', '\u0627', '\u0627',
            '\u0628', '\u0628', '\u0628', '\u0628', '\u0629', '\u0629', '\u062A', '\u062A',
            '\u062A', '\u062A', '\u062B', '\u062B', '\u062B', '\u062B', '\u062C', '\u062C',
            '\u062C', '\u062C', '\u062D', '\u062D', '\u062D', '\u062D', '\u062E', '\u062E',
            '\u062E', '\u062E', '\u062F', '\u062F', '\u0630', '\u0630', '\u0631', '\u0631',
            '\u0632', '\u0632', '\u0633', '\u0633', '\u0633', '\u0633', '\u0634', '\u0634',
            '\u0634', '\u0634', '\u0635', '\u0635', '\u0635', '\u0635', '\u0636', '\u0636',
            '\u0636', '\u0636', '\u0637', '\u0637', '\u0637', '\u0637', '\u0638', '\u0638',
            '\u0638', '\u0638', '\u0639', '\u0639', '\u0639', '\u0639', '\u063A', '\u063A',
            '\u063A', '\u063A', '\u0641', '\u0641', '\u0641', '\u0641', '\u0642', '\u0642',
            '\u0642', '\u0642', '\u0643', '\u0643', '\u0643', '\u0643', '\u0644', '\u0644',
            '\u0644', '\u0644', '\u0645', '\u0645', '\u0645', '\u0645', '\u0646', '\u0646',
            '\u0646', '\u0646', '\u0647', '\u0647', '\u0647', '\u0647', '\u0648', '\u0648',
            '\u0649', '\u0649', '\u064A', '\u064A', '\u064A', '\u064A'
    };

    /**
     * LinkLamAlef indexes LAMALEF_LINK_MAP by (alef - start); only the slots at Alef positions are
     * ever read, because non-Alef chars return early.
     */
    public final char[] LAMALEF_LINK_MAP_RANGE = {'\u0622', '\u0627'};

    public final char[] LAMALEF_LINK_MAP = {
            '\uFEF5', '\uFEF7', '\u0624', '\uFEF9', '\u0626', '\uFEFB',
    };

    /**
     * Eight ligature forms, two per Alef; UnlinkLamAlef maps each one back to the Alef char it was
     * built from.
     */
    public final char[] LAMALEF_UNLINK_MAP_RANGE = {'\uFEF5', '\uFEFC'};

    public final char[] LAMALEF_UNLINK_MAP = {
            '\u0622', '\u0622', '\u0623', '\u0623', '\u0625', '\u0625', '\u0627', '\u0627'
    };

    public boolean IsAlefChar(char ch) {
        return (ch == '\u0622') || (ch == '\u0623') || (ch == '\u0625') || (ch == '\u0627');
    }

    public boolean IsLamChar(char ch) {
        return (ch == '\u0644');
    }

    public boolean IsLamAlefChar(char ch) {
        return (ch >= '\uFEF5') && (ch <= '\uFEFC');
    }

    public boolean IsTransparentChar(char ch) {
        return (ch >= '\u064B') && (ch <= '\u065E');
    }

    public boolean InLinkRange(char ch) {
        return (ch >= LINK_MAP_RANGE[0]) && (ch <= LINK_MAP_RANGE[1]);
    }

    public boolean InUnlinkRange(char ch) {
        return ((ch >= UNLINK_MAP_RANGE[0]) && (ch <= UNLINK_MAP_RANGE[1])) || IsLamAlefChar(ch);
    }

    /**
     * True for any link type except NONE, and false outside the link range.
     */
    public boolean IsLinkableBefore(char ch) {
        if (!InLinkRange(ch)) {
            return false;
        }

        byte linkType = CHAR_LINK_TYPE[ch - LINK_MAP_RANGE[0]];
        return (linkType != NONE);
    }

    /**
     * True only for DUAL and CAUSING, the types that a following char may join onto.
     */
    public boolean IsLinkableAfter(char ch) {
        if (!InLinkRange(ch)) return false;

        byte linkType = CHAR_LINK_TYPE[ch - LINK_MAP_RANGE[0]];
        return (linkType == DUAL) || (linkType == CAUSING);
    }

    public byte GetCharLinkType(char ch) {
        if (!InLinkRange(ch)) return NONE;

        int index = ch - LINK_MAP_RANGE[0];
        return CHAR_LINK_TYPE[index];
    }

    /**
     * Adds the context offset to the char's LINK_MAP entry. NONE always gets the entry itself.
     * BEFORE uses context % 2, so MEDIAL (3) becomes FINAL (1) and INITIAL (2) becomes ISOLATED
     * (0). DUAL adds the context directly. CAUSING chars and chars outside the range come back
     * unchanged.
     */
    public char LinkChar(char ch, int context) {

        if (!InLinkRange(ch)) return ch;

        int index = ch - LINK_MAP_RANGE[0];
        switch (CHAR_LINK_TYPE[index]) {
            case NONE:
                return LINK_MAP[index];
            case BEFORE:
                return (char)(LINK_MAP[index] + (context % 2));
            case DUAL:
                return (char)(LINK_MAP[index] + context);
            default:
                return ch;
        }
    }

    /**
     * Maps a presentation form to its base char by its offset in UNLINK_MAP; chars outside the
     * range pass through.
     */
    public char UnlinkChar(char ch) {
        if (!InUnlinkRange(ch)) return ch;

        int index = ch - UNLINK_MAP_RANGE[0];
        return UNLINK_MAP[index];
    }

    /**
     * Ligatures have only isolated and final forms, hence context % 2: a MEDIAL context gives the
     * final ligature, and an INITIAL context gives the isolated one.
     */
    public char LinkLamAlef(char chAlef, int context) {
        if(!IsAlefChar(chAlef)) return chAlef;
        int index = chAlef - LAMALEF_LINK_MAP_RANGE[0];
        return (char)(LAMALEF_LINK_MAP[index] + (context % 2));
    }

    public char UnlinkLamAlef(char ch) {
        if (!IsLamAlefChar(ch)) return ch;

        int index = ch - LAMALEF_UNLINK_MAP_RANGE[0];
        return LAMALEF_UNLINK_MAP[index];
    }


    /**
     * Writes the base chars of text into newText and returns how many were written. Each ligature
     * expands to two chars, so newText needs room for twice text.length. With expand false, the
     * char after a ligature is skipped.
     */
    private int UnlinkText(char[] text, char[] newText, boolean expand) {
        int result = 0;
        for (int i = 0; i < text.length; i++) {
            char ch = text[i];
            if (IsLamAlefChar(ch)) {
                newText[result++] = UnlinkLamAlef(ch);
                newText[result++] = '\u0644';
                if(!expand) i++;
            } else {
                newText[result++] = UnlinkChar(ch);
            }
        }

        return result;
    }

    /**
     * Null or empty input comes back as is. Otherwise the array is linked in place with shrinking
     * on, and the trailing slots freed by merged ligatures are cut off.
     */
    public String LinkText(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }

        char[] chars = text.toCharArray();
        int removed = LinkText(chars, true);

        return new String(chars, 0, chars.length - removed);
    }

    public String UnlinkText(String text) {
        if (text == null || text.length() == 0) {
            return text;
        }

        char[] chars = text.toCharArray();
        // Doubled because each input char becomes at most two output chars.
        char[] newChars = new char[(chars.length << 1)];

        int newLength = UnlinkText(chars, newChars, true);

        return new String(newChars, 0, newLength);
    }


    /**
     * Links text in place and returns how many chars were dropped. With shrink true, the result is
     * text[0, length - removed); otherwise removed stays 0. Chars are written at i - removed, so
     * later chars slide left over the slots that ligatures freed.
     */
    public int LinkText(char[] text, boolean shrink) {
        int prevContext = ISOLATED;
        int removed = 0;

        for (int i = 0; i < text.length; i++) {
            char c = text[i];

            if (GetCharLinkType(c) == CAUSING) {
                // With prevContext set to MEDIAL, the next char links as FINAL or MEDIAL.
                text[i - removed] = c;
                prevContext = MEDIAL;
                continue;
            }

            // Transparent chars keep prevContext untouched, so the letters on either side still
            // join across them.
            if(IsTransparentChar(c)) {
                text[i - removed] = c;
                continue;
            }

            int next = i + 1;
            // Finds the next non-transparent char, scanning no further than the last index, so the
            // ligature and join checks look past transparent chars in between.
            while((next < text.length - 1) && IsTransparentChar(text[next])) {
                next++;
            }

            // Only a previous char in INITIAL or MEDIAL context joins forward.
            int linkCtx = (prevContext == INITIAL) || (prevContext == MEDIAL) ? FINAL : ISOLATED;

            if (next < text.length) {

                // Lam-Alef
                if (IsLamChar(c) && IsAlefChar(text[next])) {
                    // The ligature takes the IsLamChar char's slot, and its form depends only on
                    // whether the char before joins forward.
                    text[i - removed] = LinkLamAlef(text[next], linkCtx);
                    // prevContext becomes ISOLATED or FINAL, so the char after a ligature never
                    // joins to it.
                    prevContext = linkCtx;
                    if(shrink) {
                        // Transparent chars between the pair move left by the current removed
                        // count, and the Alef slot is dropped. Example: a two-char pair with
                        // nothing between copies zero chars and ends with removed = 1.
                        System.arraycopy(text, i + 1, text, i + 1 - removed, (next - i - 1));
                        removed++;
                    } else {
                        // Shifts the chars in between right by one, over the Alef slot, and puts
                        // ZWNBSP right after the ligature.
                        System.arraycopy(text, i + 1, text, i + 2, (next - i - 1));
                        text[i + 1] = ZWNBSP;
                    }
                    // Jumps to the Alef, which the ligature already covers; the loop's i++ then
                    // moves past it.
                    i = next;
                    continue;
                }

                // Char
                if (IsLinkableAfter(c) && IsLinkableBefore(text[next])) {
                    // Example: a previous INITIAL gives linkCtx FINAL (1), and if both sides join
                    // this becomes 1|2 = MEDIAL (3). A previous ISOLATED gives 0|2 = INITIAL (2).
                    linkCtx |= INITIAL;
                }
            }

            // A char outside the link range never gets INITIAL, so the char after it starts
            // unjoined.
            text[i - removed] = LinkChar(c, linkCtx);
            prevContext = linkCtx;
        }

        return removed;
    }

    /**
     * Returns true at the first char of input found in values, and false for null or empty input
     * or values. The cost is input length times values length.
     */
    public static boolean containsAny(String input, char[] values) {
        if (input == null || input.length() == 0 ||
                values == null || values.length == 0) return false;
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            for (int j = 0; j < values.length; j++) {
                if (values[j] == ch) return true;
            }
        }
        return false;
    }

    /**
     * Matches only the base chars listed in UNLINK_MAP, so text made entirely of presentation
     * forms gives false.
     */
    public boolean ContainsArabic(String input) {
        return containsAny(input, UNLINK_MAP);
    }

}
