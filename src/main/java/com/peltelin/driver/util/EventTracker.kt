package com.peltelin.driver.util

import com.didi.sdk.business.api.ErrorReporter

/** The app's own tracked events. */
object EventTracker {

    @JvmStatic
    fun trackReassignShown(retentionShown: Boolean) {
        ErrorReporter.getInstance().trackEvent("hh_cancel_reassign_sw", mapOf("retention" to if (retentionShown) 1 else 0))
    }

    @JvmStatic
    fun trackButtonClick(retentionShown: Boolean, button: String) {
        ErrorReporter.getInstance().trackEvent("hh_cancel_reassign_ck",
            mapOf("retention" to if (retentionShown) 1 else 0, "button" to button))
    }

    @JvmStatic
    fun trackCancelRuleClick() {
        ErrorReporter.getInstance().trackEvent("hh_cancel_rule_ck")
    }

    @JvmStatic
    fun trackPersonalCenterClick() = ErrorReporter.getInstance().trackEvent("hh_home_personal_center_ck")

    @JvmStatic
    fun trackMsgCenterClick() = ErrorReporter.getInstance().trackEvent("hh_home_msg_center_ck")

    /** An event of a resource (e.g. "d_swan_popup") with its result type. */
    @JvmStatic
    fun track(event: String, type: Int, attrs: Map<String, Any>?) =
        ErrorReporter.getInstance().trackEvent(event, (attrs ?: emptyMap()) + ("type" to type))

    @JvmStatic
    fun trackClick(event: String, id: String?) = ErrorReporter.getInstance().trackEvent(event, mapOf("id" to id))

    @JvmStatic
    fun trackShow(event: String, id: String?) = ErrorReporter.getInstance().trackEvent(event, mapOf("id" to id))
}
