package com.didi.sdk.tools.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import java.util.IllegalFormatException;

/** Text helpers: emptiness, templates and coloured text. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Fills a template's %s-style placeholders; a text without any stays as it is. */
    public static String format(String template, Object... args) {
        try {
            // Uses the default locale for numbers. Too few args throw
            // MissingFormatArgumentException, an IllegalFormatException, so the template comes
            // back unfilled.
            return String.format(template, args);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    /** The whole text in the given "#RRGGBB" colour. */
    public static CharSequence colorText(String text, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // color must be readable by Color.parseColor, or IllegalArgumentException propagates to
        // the caller.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The parts of a text written in braces, {like this}, in the given colour, without the braces. */
    public static CharSequence highlight(String text, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        int colorInt = Color.parseColor(color);
        int i = 0;
        // Example: "a{b}c{d" gives "abc{d" with only b coloured. Braces do not nest: "{a{b}c}"
        // colours "a{b" and leaves "c}".
        while (i < text.length()) {
            int open = text.indexOf('{', i);
            int close = open < 0 ? -1 : text.indexOf('}', open);
            // Reached both when no '{' is left and when a '{' has no later '}'; the rest is kept
            // as written.
            if (close < 0) {
                builder.append(text.substring(i));
                break;
            }
            builder.append(text, i, open);
            // The span is set in builder positions, since every removed brace shifts them from the
            // text's positions.
            int start = builder.length();
            builder.append(text, open + 1, close);
            builder.setSpan(new ForegroundColorSpan(colorInt), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = close + 1;
        }
        return builder;
    }
}
