/*
 * Groups two companion-object functions, exposed to Java as static methods through @JvmStatic,
 * that take broadcast-order display and pull state flags.
 */
package com.didi.sdk.business.broadorder

class BroadOrderTechOmegaUtil {
    companion object {
        @JvmStatic
        fun techTrackBroadOrderShown(isOpenFromBackground: Boolean) {
        }

        @JvmStatic
        fun techTrackPullOrderSucceed(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
        }
    }
}
