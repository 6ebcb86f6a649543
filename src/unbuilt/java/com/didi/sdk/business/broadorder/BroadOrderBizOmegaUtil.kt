/*
 * Reports broadcast-order analytics events through the ErrorReporter singleton. Each function
 * builds a small map of order ids and push tokens and passes it to trackEvent under a fixed event
 * name. The accept and refuse functions read the order id from BroadOrderService's current order
 * instead of taking it as an argument. No state is kept between calls.
 */
package com.didi.sdk.business.broadorder

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.broadorder.BroadOrderService

class BroadOrderBizOmegaUtil {

    companion object {

        const val PAGE_TYPE_SPEED_BROADORDER = "broadorder_speed"

        const val PAGE_TYPE_GRAB_BROADORDER = "broadorder_grab"

        @JvmStatic
        fun kf_broadcast_new_order_st(oids: String?, pushToken: String?) {
            // The map is typed with Any? values, so a null oid or token is still sent as a null
            // entry rather than dropped.
            val map = mapOf<String, Any?>("oids" to oids, "push_token" to pushToken)
            ErrorReporter.getInstance().trackEvent("hh_broadcast_new_order_st", map)
        }

        @JvmStatic
        fun kf_order_filtered_en(oids: String?, pushToken: String?, filterReason: Int) {
            val map = mapOf<String, Any?>(
                "oids" to oids,
                "push_token" to pushToken,
                "filter_keys" to filterReason
            )
            ErrorReporter.getInstance().trackEvent("hh_order_filtered_en", map)
        }

        @JvmStatic
        fun kf_pull_order_en(oid: String?, pushToken: String?) {
            val map = mapOf<String, Any?>("oid" to oid, "push_token" to pushToken)
            ErrorReporter.getInstance().trackEvent("hh_pull_order_en", map)
        }

        fun trackSpeedOrderPageShown(page: Fragment, orderId: String?) {
            val map = mapOf<String, Any?>("order_id" to orderId)
            // The same map is reported twice: once through the overload that takes the Fragment,
            // and once under the info-card event name.
            ErrorReporter.getInstance().trackEvent(page, map)
            ErrorReporter.getInstance().trackEvent("hh_order_info_card_sw", map)
        }

        @JvmStatic
        fun trackBroadOrderPageShown(oid: String, productCategory: Int) {
            val map = HashMap<String?, Any?>()
            map["order_id"] = oid
            // Only the order id goes into the event; productCategory does not reach the map.
            ErrorReporter.getInstance().trackEvent("hh_grab_order_card_sw", map)
        }

        @JvmStatic
        fun trackRefuseResignOrder() {
            val map = HashMap<String?, Any?>()
            val order = BroadOrderService.getInstance().currentOrder
            // With no current order the event still fires, carrying a null order_id.
            map["order_id"] = order?.orderId
            ErrorReporter.getInstance().trackEvent("hh_grab_order_card_refuse_ck", map)
        }

        @JvmStatic
        fun trackAcceptAssignOrder() {
            val map = HashMap<String?, Any?>()
            val order = BroadOrderService.getInstance().currentOrder
            // Same rule as the refuse event: a missing current order yields a null order_id, not a
            // skipped event.
            map["order_id"] = order?.orderId
            ErrorReporter.getInstance().trackEvent("hh_grab_order_card_confirm_ck", map)
        }
    }
}
