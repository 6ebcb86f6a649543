/*
 * Exposes one method as static, so Java can call it without going through Companion.
 */
package com.didi.sdk.business.carstatus

internal class CarStatusOmegaUtil {
    companion object {
        @JvmStatic
        fun kf_home_orderInErrCard_sw() {}
    }
}
