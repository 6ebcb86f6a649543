/*
 * Gives the tab list for this build flavor, which holds only HH_SELECTOR.
 */
package com.didi.sdk.business.orderselector

import com.didi.sdk.business.orderselector.constants.OrderTabType

class FlavorConfig {

    companion object {

        fun getTabs() = listOf<OrderTabType>(
                OrderTabType.HH_SELECTOR
        )

    }
}
