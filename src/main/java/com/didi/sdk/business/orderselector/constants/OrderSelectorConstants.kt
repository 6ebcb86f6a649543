/*
 * Keeps the order selector's defaults, limits, durations and one error number as compile-time
 * constants in a companion object, plus two localized strings.
 */
package com.didi.sdk.business.orderselector.constants

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.foundation.tools.ResourceUtils

class OrderSelectorConstants {

    companion object {
        const val DEFAULT_RESERVE_TIME = 0L

        const val DEFAULT_DIFF_ON_MODIFY_TIME = 3000

        //没抢到提示消失时间(秒)
        const val GRAB_NOTICE_DURATION_IN_SECONDS = 30

        //距离限制
        const val DEFAULT_DISTANCE_LIMIT: Int = 80

        /**
         * The two durations marked in seconds here are Long, while GRAB_NOTICE_DURATION_IN_SECONDS
         * above is an Int, so callers mixing them need conversion.
         */
        const val AUTO_REFRESH_DURATION_IN_SECOND = 30L
        /**
         * These strings are not const: ResourceUtils reads them once, when the companion object is
         * first initialized, and later resource changes are not picked up.
         */
        val CLOSE_ALERT_DESC = ResourceUtils.getString(R.string.order_selector_close_notice_desc)

        val AUTO_REFRESH_DESC = ResourceUtils.getString(R.string.auto_refresh_desc)

        const val DEFAULT_PAGING_INDEX = 0
        const val CLOSE_ALERT_THRESHOLD_IN_SECOND = 180L
        const val DEFAULT_PAGING_SIZE: Int = 10
        const val DEFAULT_ORDER_SORT_TYPE = 0
        const val DEFAULT_PASSING_DEGREE_ON_NO_GRAB = -1
        const val DEFAULT_SELECTED_PASSING_DEGREE = 1800
        const val DEFAULT_SELECTED_TIME_RANGE = 5
        class ErrorNo {
            companion object {
                const val RESPONSE_ILLEGAL_RESERVE_ORDER_DETAIL = 505122
            }
        }
    }

}
