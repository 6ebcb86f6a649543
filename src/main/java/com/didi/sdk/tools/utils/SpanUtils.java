package com.didi.sdk.tools.utils;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.didi.sdk.business.api.AppInfoService;

/** Styles a part of a text. */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** Sets the first occurrence of part in the app's highlight colour. */
    public static void highlight(Spannable text, String part) {
        // An empty part matches at 0 and gives a zero-length span.
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE: text inserted at either edge of the part is not coloured.
            text.setSpan(new ForegroundColorSpan(AppInfoService.getInstance().getHighlightColor()), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Sets the first occurrence of part in the given text size (px). */
    public static void setSpan(Spannable text, String part, float sizePx) {
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            // AbsoluteSizeSpan(int) takes pixels, so sizePx is rounded: 13.5f gives 14.
            text.setSpan(new AbsoluteSizeSpan(Math.round(sizePx)), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
