/*
 * Static helpers that read resources and screen density through the application context from
 * ContextProviderService, so callers need no Context of their own. Each call fetches that context
 * again. The parseColor pair turns unreadable colour text into a fallback instead of an exception.
 */
package com.didi.sdk.foundation.tools;

import com.didi.sdk.business.api.ContextProviderService;

/** The app's resources. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** A dimension in pixels. */
    public static float getDimen(int resId) {
        return ContextProviderService.getInstance().getAppContext().getResources().getDimension(resId);
    }

    /** dp in pixels. */
    public static int dp2px(int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, giving 8.
        return Math.round(dp * ContextProviderService.getInstance().getAppContext().getResources().getDisplayMetrics().density);
    }

    /** A dimension in whole pixels. */
    public static int getDimensionPixelSize(int resId) {
        // Unlike getDimen, rounds to whole pixels, and a nonzero size never becomes 0.
        return res().getDimensionPixelSize(resId);
    }

    public static int getColor(int resId) {
        // With a null theme, the colour is resolved without the app's theme attributes.
        return res().getColor(resId, null);
    }

    /** A "#RRGGBB" colour; transparent when it cannot be read. */
    public static int parseColor(String color) {
        return parseColor(color, android.graphics.Color.TRANSPARENT);
    }

    public static int parseColor(String color, int defaultColor) {
        try {
            // Unknown text such as "#zz0000" makes Color.parseColor throw an
            // IllegalArgumentException, a RuntimeException, so defaultColor is returned.
            return android.graphics.Color.parseColor(color);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    private static android.content.res.Resources res() {
        return ContextProviderService.getInstance().getAppContext().getResources();
    }

    public static String getString(int resId) {
        return ContextProviderService.getInstance().getAppContext().getString(resId);
    }
}
