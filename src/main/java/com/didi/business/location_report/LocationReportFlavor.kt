/*
 * Reads location-report settings from remote toggles, queried afresh on every call so results can
 * change between calls. Boolean getters return the toggle's allow result directly. Numeric getters
 * fall back to a fixed default when the toggle is off, missing or has no experiment. The remaining
 * getters return constants or the app's business type.
 */
package com.didi.business.location_report

import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.AppInfoService

class LocationReportFlavor {
    companion object {
        const val ACTION_UPLOAD_BASIC_COLLECT_INFO: String = "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO"
        const val ACTION_UPLOAD_COLLECT_INFO: String = "HH_ACTION_UPLOAD_COLLECT_INFO"


        @JvmStatic
        fun isCollectStatusFilterEnable(): Boolean {
            return ToggleService.getInstance().getToggle("hhdriver_collect_filter_switch")
                .allow()
        }


        @JvmStatic
        fun getPointCountForEachUpload(): Int {
            // Returns 500 when the toggle is null, not allowed or lacks an experiment; otherwise
            // it returns the "upload_max" parameter, which also defaults to 500.
            return ToggleService.getInstance().getToggle("driver_upload_location_max_number")?.takeIf { it.allow() }?.getExperiment()?.getParam("upload_max", 500) ?: 500
        }


        @JvmStatic
        fun getMaxLocAgeInSeconds(): Int {
            // Falls back to Int.MAX_VALUE, the largest possible bound, whenever the toggle is off
            // or the parameter is absent.
            return ToggleService.getInstance().getToggle("hhdriver_location_report_validate")
                .takeIf { it.allow() }?.getExperiment()?.getParam(
                "loc_age_v2",
                Int.MAX_VALUE
            ) ?: Int.MAX_VALUE
        }


        @JvmStatic
        fun shouldAppendPhoneInBillInfo(): Boolean {
            return ToggleService.getInstance()
                .getToggle("hhdriver_location_reporter_billing_no_phone").allow()
        }

        @JvmStatic
        fun getStateExt(): Int {
            return 0
        }

        @JvmStatic
        fun getBizType(): Int? {
            return AppInfoService.getInstance().getBizType()
        }

        @JvmStatic
        fun getCarLevel(): Int {
            return 0
        }
    }


    /**
     * Holds the same toggle and parameter names that the getters above write as literals.
     */
    class Apollo {
        companion object {
            const val HHDRIVER_LOCATION_REPORT_VALIDATE =
                "hhdriver_location_report_validate"
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX = "upload_max"
            const val HHDRIVER_COLLECT_FILTER_SWITCH = "hhdriver_collect_filter_switch"
            const val HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE =
                "hhdriver_location_reporter_billing_no_phone"
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number"
        }
    }
}
