/*
 * Holds mode-settings error codes, listen-mode values, the preferred-distance key and the get and
 * set endpoint names. getApiUrl delegates to ModeSettingsHelper, so only endpoint names are
 * defined here. The two status-bar helpers work as a pair through StatusBarUtil.
 * adjustStatusBarStyle sets a white bar with false as the last argument. restoreStatusBarStyle
 * sets a transparent bar with true as the last argument.
 */
package com.didi.sdk.business.modesettings

import android.app.Activity
import com.didi.sdk.tools.utils.StatusBarUtil

class ModeSettingsConstants {

    class ErrorNo {
        companion object {
            const val RESPONSE_MODE_SETTINGS_CONFLICT = 114111
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = 22222
        }
    }

    companion object {
        const val LISTEN_MODE_INSTANT = 1
        const val LISTEN_MODE_ALL = 3
        /**
         * 是否在缓存刷新失败时需要检查"用户位置权限许可状态"
         */
        const val SHOULD_CHECK_LOC_PERMISSION_ON_CACHE_REFRESH_FAIL = false


        const val DRIVER_ORDER_SETTINGS_PREFER_DISTANCE = "kfdriver_order_settings_prefer_distance"
        @JvmStatic
        fun getSetApiName(): String {
            // The set and get endpoints are separate names, paired with the URL from getApiUrl.
            return "dSetListenMode/index"
        }

        @JvmStatic
        fun getApiUrl() = ModeSettingsHelper.getApiUrl()

        @JvmStatic
        fun adjustStatusBarStyle(activity: Activity) {
            StatusBarUtil.setStatusBarColor(activity, activity.resources.getColor(R.color.color_white), false)
        }

        @JvmStatic
        fun restoreStatusBarStyle(activity: Activity) {
            // Passes true where adjustStatusBarStyle passes false, so the two calls undo each
            // other's flag.
            StatusBarUtil.setStatusBarColor(activity, activity.resources.getColor(android.R.color.transparent), true)
        }

        @JvmStatic
        fun getGetApiName(): String {
            return "dGetListenMode/index"
        }
    }

}
