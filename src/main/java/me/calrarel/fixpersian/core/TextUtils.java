/*
 * Static char helpers used when reordering lines: classifying chars as digits, letters, symbols or
 * chars that IsArabicChar accepts, and swapping paired brackets and guillemets so they face the
 * right way after a line is reversed.
 */
package me.calrarel.fixpersian.core;

public class TextUtils {

    /**
     * Swaps each bracket, angle bracket or guillemet with its partner; '=', '|' and every other
     * char come back unchanged.
     */
    public static char MirrorLatinSymbol(char c) {
        switch (c) {
            case '(':
                return ')';
            case ')':
                return '(';
            case '[':
                return ']';
            case ']':
                return '[';
            case '{':
                return '}';
            case '}':
                return '{';
            case '<':
                return '>';
            case '>':
                return '<';
            case '=':
                return '=';
            case '«':  //Left-Pointing Double Angle Quotation Mark
                return '»';
            case '»':  //Right-Pointing Double Angle Quotation Mark
                return '«';
            case '|':
                return c;
        }
        return c;
    }

    public static void MirrorLatinSymbols(char[] line) {
        for (int i = 0; i < line.length; i++) {
            line[i] = MirrorLatinSymbol(line[i]);
        }
    }

    public static boolean IsAlphaNumeric(char c) {
        return ((c >= 'A') && (c <= 'Z')) || ((c >= 'a') && (c <= 'z')) || ((c >= '0') && (c <= '9'));
    }

    public static boolean IsNumeric(char c) {
        return (c >= '0') && (c <= '9');
    }

    /**
     * Covers ASCII space and punctuation, every char after 'z' up to '¿', and the en dash. Digits,
     * ASCII letters and control chars below space are excluded.
     */
    public static boolean IsSymbol(char c) {
        return ((c >= ' ') && (c < '0')) || ((c > '9') && (c < 'A')) || ((c > 'Z') && (c < 'a')) || ((c > 'z') && (c <= '¿')) || (c == '–');
    }

    /**
     * True inside any of four inclusive ranges; the last range includes the presentation forms
     * that Persian's link tables produce and ZWNBSP.
     */
    public static boolean IsArabicChar(char c) {
        return ((c >= '\u0600') && (c <= '\u06FF')) ||
                ((c >= '\u0750') && (c <= '\u077F')) ||
                ((c >= '\uFB50') && (c <= '\uFDFF')) ||
                ((c >= '\uFE70') && (c <= '\uFEFF'));
    }
}
