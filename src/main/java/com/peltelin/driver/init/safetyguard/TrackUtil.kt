/*
 * Records one tracking event through the shared error reporter when the guard is clicked.
 */
package com.peltelin.driver.init.safetyguard

import com.didi.sdk.business.api.ErrorReporter

class TrackUtil {

    companion object {

        @JvmStatic
        fun trackGuardClick() {
            ErrorReporter.getInstance().trackEvent("hh_sec_ck")
        }
    }
}
