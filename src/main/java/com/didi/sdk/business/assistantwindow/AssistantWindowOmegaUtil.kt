/*
 * Sends dock show and click tracking events through ErrorReporter, building each event ID from the
 * flavor prefix plus a fixed suffix.
 */
package com.didi.sdk.business.assistantwindow

import com.didi.sdk.business.api.ErrorReporter

class AssistantWindowOmegaUtil {

    companion object {
        @JvmStatic
        fun kf_dri_dock_sw(page: String, dock_status: String) {
            // With the current prefix "hh", the event ID becomes "hh_dri_dock_sw".
            ErrorReporter.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix()
                .plus("_dri_dock_sw"),
                mapOf("page" to page,
               "dock_status" to dock_status
            ))
        }

        @JvmStatic
        fun kf_dri_dock_ck(page: String, dock_status: String) {
            ErrorReporter.getInstance().trackEvent(FlavorAssistantWindow.getTrackEventIdPrefix()
                .plus("_dri_dock_ck"),
                mapOf("page" to page, "dock_status" to dock_status))
        }

    }

}
