/*
 * Checks TextProcessor's encoding both ways against one table of logical lines and their visual
 * forms, plus its test for base letters.
 */
package me.calrarel.fixpersian.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Expected lines are Unicode presentation forms in visual order, as a left-to-right client shows them.
 */
public class TextProcessorTest {

    private final TextProcessor processor = new TextProcessor();

    // Logical input and its encoded line.
    private static final String[][] LINES = {
            {"سلام", "\uFEE1\uFEFC\uFEB3"},
            {"سلام abc", "abc \uFEE1\uFEFC\uFEB3"},
            {"(سلام)", "(\uFEE1\uFEFC\uFEB3)"},
            {"بـب", "\uFE90\u0640\uFE91"},
            {"علىها", "\uFE8E\uFEEB\uFEF0\uFEE0\uFECB"},
            {"سلام\r\nabc", "\uFEE1\uFEFC\uFEB3\r\nabc"},
    };

    @Test
    public void EncodeTextShapesAndOrdersLines() {
        for (String[] line : LINES) {
            // The input doubles as the assertion message, so a failing row names itself.
            assertEquals(line[0], line[1], processor.EncodeText(line[0]));
        }
        // Null input encodes to an empty string instead of failing.
        assertEquals("", processor.EncodeText(null));
    }

    @Test
    public void EncodeTextReversesArabicWordsAfterDigitsAndLetters() {
        // The three words come out in reverse order, and 12abc comes out as abc12.
        assertEquals("\uFE8E\uFEF4\uFEE7\uFEA9 abc12 \uFEE1\uFEFC\uFEB3", processor.EncodeText("سلام 12abc دنيا"));
    }

    @Test
    public void DecodeTextRestoresEncodedLines() {
        for (String[] line : LINES) {
            // Every row of LINES must round-trip, so decoding each encoded form gives back its
            // logical input exactly.
            assertEquals(line[1], line[0], processor.DecodeText(line[1]));
        }
    }

    @Test
    public void ContainsArabicFindsBaseLettersOnly() {
        assertTrue(processor.ContainsArabic("hello سلام"));
        assertFalse(processor.ContainsArabic("hello"));
        // Presentation forms do not count, so text that is already encoded is not picked up for
        // encoding again.
        assertFalse(processor.ContainsArabic("\uFEE1\uFEFC\uFEB3"));
        assertFalse(processor.ContainsArabic(null));
    }
}
