/*
 * Checks that highlight treats its keyword as literal text rather than as a pattern.
 */
package com.sdk.address.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextHighlightUtilTest {

    @Test
    public void keywordIsMatchedLiterally() {
        SpannableString s = TextHighlightUtil.highlight(0xFFFF0000, "Gate 1x5 and Gate (1.5", "(1.5");
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The single span starts at 18, where "(1.5" begins; the earlier "1x5" gets none, though a
        // pattern's dot would match its "x".
        assertEquals(18, s.getSpanStart(spans[0]));
    }
}
