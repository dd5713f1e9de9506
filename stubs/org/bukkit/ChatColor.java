// Stand-in for the Bukkit API's ChatColor: only the members FixPersian calls.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'),
    DARK_AQUA('3'),
    DARK_RED('4');

    public static final char COLOR_CHAR = '\u00A7';

    // Codes a client reads after COLOR_CHAR: colours 0-f, formats k-o, and r to reset.
    private static final String CODES = "0123456789abcdefklmnor";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[]{COLOR_CHAR, code});
    }

    /**
     * Turns each altColorChar that stands before a colour or format code into COLOR_CHAR.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
