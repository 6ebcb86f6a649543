/*
 * Wraps text in the color #46648C through StringUtils.colorText; the private constructor leaves
 * the static helper as the only entry point.
 */
package com.didi.sdk.business.core.home.util;

import com.didi.sdk.tools.utils.StringUtils;

public final class HighlightText {

    public static final String highlightColor = "#46648C";

    private HighlightText() {
    }

    public static CharSequence highlight(String text) {
        return StringUtils.colorText(text, HighlightText.highlightColor);
    }
}
