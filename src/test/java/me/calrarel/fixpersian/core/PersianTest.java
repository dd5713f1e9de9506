/*
 * Checks that LinkText joins letters across the vowel marks between them and leaves the marks in
 * place.
 */
package me.calrarel.fixpersian.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianTest {

    @Test
    public void LinkTextJoinsAcrossHarakat() {
        assertEquals("\uFE91\u064E\uFEB4\u0652\uFEE2", new Persian().LinkText("بَسْم"));
    }
}
