/*
 * Wraps analytics for the mode settings page. Each method picks an event id and an optional
 * attribute map and hands them to ModeSettingsHelper.trackEvent; page views go to trackPageShown
 * instead. The save, switch and close methods start from an hh_ id and use a kf_ id when
 * StringUtil.contains("hh", "kf") returns true. All other methods always send their hh_ id. No
 * state is held, so calls can come in any order.
 */
package com.didi.sdk.business.modesettings

import com.didi.sdk.tools.utils.StringUtil
import com.google.gson.Gson

class ModeSettingsOmegaUtil {
    companion object {
        /**
         * Sent as the page attribute by the save, switch and close events.
         */
        const val PAGE_TYPE_MODE_SETTINGS = "mode_settings"

        @JvmStatic
        fun trackPageShown(pageType: String) {
            ModeSettingsHelper.trackPageShown(pageType)
        }

        @JvmStatic
        fun kf_orderFilter_save_ck(listenModeResponseRequest: Any?) {
            // The check uses fixed arguments, so every call takes the same branch.
            var eventId = "hh_orderfilter_save_ck"
            if (StringUtil.contains("hh", "kf")) {
                eventId = "kf_orderFilter_save_ck"
            }

            // Gson serializes any request type into one JSON string under submit_setting; a null
            // request becomes the text null.
            val settingJson = Gson().toJson(listenModeResponseRequest)
            ModeSettingsHelper.trackEvent(eventId, mapOf("page" to PAGE_TYPE_MODE_SETTINGS, "submit_setting" to settingJson))
        }

        @JvmStatic
        fun kf_orderfilter_date_input_ck() {
            ModeSettingsHelper.trackEvent("hh_orderfilter_date_input_ck")
        }

        @JvmStatic
        fun kf_orderfilter_date_input_invalid_sw() {
            ModeSettingsHelper.trackEvent("hh_orderfilter_date_input_invalid_sw")
        }

        @JvmStatic
        fun kf_orderFilter_switch_ck(switch_id: String, switch_type: String) {
            var eventId = "hh_orderfilter_switch_ck"
            if (StringUtil.contains("hh", "kf")) {
                eventId = "kf_orderFilter_switch_ck"
            }
            // switch_id and switch_type are forwarded unchanged next to the page tag.
            ModeSettingsHelper.trackEvent(eventId, mapOf("page" to PAGE_TYPE_MODE_SETTINGS, "switch_id" to switch_id, "switch_type" to switch_type))
        }

        @JvmStatic
        fun kf_orderFilter_close_ck() {
            var eventId = "hh_orderfilter_close_ck"
            if (StringUtil.contains("hh", "kf")) {
                eventId = "kf_orderFilter_orderFilter_close_ck"
            }
            ModeSettingsHelper.trackEvent(eventId, mapOf("page" to PAGE_TYPE_MODE_SETTINGS))
        }

        @JvmStatic
        fun kf_direct_route_card_noremind_ck() {
            ModeSettingsHelper.trackEvent("hh_direct_route_card_noremind_ck")
        }

        @JvmStatic
        fun kf_direct_route_near_card_sw() {
            ModeSettingsHelper.trackEvent("hh_direct_route_near_card_sw")
        }

        @JvmStatic
        fun kf_direct_route_near_card_ck() {
            ModeSettingsHelper.trackEvent("hh_direct_route_near_card_ck")
        }

        /**
         * 仅接收顺路单
         */
        @JvmStatic
        fun kf_orderfilter_routeplan_ck(value: String) {
            // The value string is sent as given, so its format is set by the caller.
            ModeSettingsHelper.trackEvent("hh_orderfilter_routeplan_ck", mapOf("value" to value))
        }

        @JvmStatic
        fun kf_orderfilter_input_finish_ck() {
            ModeSettingsHelper.trackEvent("hh_orderfilter_input_finish_ck")
        }
    }
}
