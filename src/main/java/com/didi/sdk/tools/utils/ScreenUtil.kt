/*
 * Reads screen and window sizes from the system display metrics or from a given context, caches
 * the status bar height, and sets a view's bottom margin. The no-argument overloads use
 * system-wide resources, so they ignore the app's own configuration. The width and height
 * overloads that take a context use that context's resources.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect

class ScreenUtil private constructor() {
    companion object {
        private var sStatusBarHeight: Int = 0

        /**
         * get status bar height
         *
         * @return status bar's height
         */
        @JvmStatic
        fun getStatusBarHeight(): Int {
            var result = sStatusBarHeight
            // 0 means not yet read, so a lookup that returns 0 is repeated on every call.
            if (result == 0) {
                result = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"))
                sStatusBarHeight = result
            }
            return result
        }

        /**
         * get visible top from screen display
         *
         * @param activity activity to get top
         * @return the visible top
         */
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val rc = Rect()
            val decorView = activity.window.decorView
            decorView.getWindowVisibleDisplayFrame(rc)
            // Taken from the window's current visible frame, so it can differ from the cached
            // system dimension above.
            return rc.top
        }

        /**
         * get window width
         *
         * @return windowWidth
         */
        fun getWindowWidth(): Int {
            return Resources.getSystem().displayMetrics?.widthPixels ?: 0
        }

        fun getWindowWidth(context: Context): Int {
            val dm = context.resources.displayMetrics
            return dm.widthPixels
        }

        /** Sets a view's bottom margin, in pixels. */
        @JvmStatic
        fun setBottomMargin(view: android.view.View, margin: Int) {
            (view.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = margin
                // Reassigning the params makes the view request a new layout. A view without
                // margin params is left unchanged.
                view.layoutParams = it
            }
        }

        fun getWindowHeight(): Int {
            return Resources.getSystem().displayMetrics?.heightPixels ?: 0
        }

        fun getWindowHeight(context: Context): Int {
            val dm = context.resources.displayMetrics
            return dm.heightPixels
        }

        fun getScreenDensity(): Any {
            // Returns Any because the fallback is the Int 1 while the metric is a Float.
            return Resources.getSystem().displayMetrics?.scaledDensity ?: 1
        }

        fun getScreenDensity(context: Context): Float {
            return Resources.getSystem().displayMetrics.scaledDensity
        }
    }
}
