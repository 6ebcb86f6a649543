/*
 * Sets the alpha byte of an ARGB color int while keeping its RGB bits; the extension functions
 * delegate to the companion's static methods.
 */
package com.didi.sdk.tools.utils

import kotlin.math.max
import kotlin.math.min

class ColorUtil {

    fun Int.getWithAlpha(alpha: Float): Int {
        return getColorWithAlpha(this, alpha)
    }

    // alpha: 0 - 255
    fun Int.getWithAlphaInt(alpha: Int): Int {
        return getColorWithAlphaInt(this, alpha)
    }

    companion object {
        @JvmStatic
        fun getColorWithAlpha(color: Int, alpha: Float): Int {
            // The fraction maps to 0..255 by truncation, so 0.5 gives 127; results outside that
            // range clamp to 0 or 255.
            val newAlpha = max(0, (alpha * 255).toInt())
            // Masking clears the old alpha byte, so adding the shifted alpha sets the top byte.
            return (min(255, newAlpha) shl 24) + (color and 0x00FFFFFF)
        }

        @JvmStatic
        fun getColorWithAlphaInt(color: Int, alpha: Int): Int {
            val newAlpha = max(0, alpha)
            return (min(255, newAlpha) shl 24) + (color and 0x00FFFFFF)
        }
    }
}
