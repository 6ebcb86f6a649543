package com.peltelin.driver.util

import com.didi.sdk.business.api.ErrorReporter

/** The home title bar's click events. */
object EventTracker {

    @JvmStatic
    fun trackPersonalCenterClick() = ErrorReporter.getInstance().trackEvent("hh_home_personal_center_ck")

    @JvmStatic
    fun trackMsgCenterClick() = ErrorReporter.getInstance().trackEvent("hh_home_msg_center_ck")
}
