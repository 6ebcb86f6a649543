/*
 * String constants naming the order-serving, bill, more, trip, trip-end and trip-cancel page
 * types, held in a companion object so no instance is needed.
 */
package com.peltelin.driver.order_serving

class ServingOmegaUtil {
    companion object {
        // pagetype
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"
        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"
        const val PAGE_TYPE_TRIP_END = "trip_end"
        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"

        /**
         * This value is "trip", not an order_serving variant.
         */
        const val PAGE_TYPE_ORDER_SERVING_AS_TRIP = "trip"

        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"

    }

}
