/*
 * Supplies the floating assistant window's default position, size and tracking-event prefix, which
 * AssistantWindowOmegaUtil reads when it builds event IDs.
 */
package com.didi.sdk.business.assistantwindow

import android.content.Context
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.ScreenUtil

class FlavorAssistantWindow {
    companion object {
        // 悬浮窗口左、上边界间距
        @JvmField
        val DEFAULT_GUARD_ICON_X: Int = ResourceUtils.dp2px(12)
        @JvmField
        val DEFAULT_GUARD_ICON_Y: Int = ScreenUtil.getWindowHeight() * 2 / 3

        /**
         * 悬浮窗口高度
         */
        @JvmStatic
        fun getFloatViewHeight(context: Context): Int {
            return ResourceUtils.getDimensionPixelSize(R.dimen._70_dp)
        }

        /**
         * 悬浮窗口宽度
         */
        @JvmStatic
        fun getFloatViewWidth(context: Context): Int {
            // The same dimension as the height, so the floating view is square.
            return ResourceUtils.getDimensionPixelSize(R.dimen._70_dp)
        }

        /**
         * 悬浮窗omg埋点前缀
         */
        @JvmStatic
        fun getTrackEventIdPrefix(): String {
            // The prefix that AssistantWindowOmegaUtil joins with "_dri_dock_sw" or
            // "_dri_dock_ck".
            return "hh"
        }
    }
}
