/*
 * Looks up a creator object for an order tab type and asks it for a new wrapper fragment. The
 * lookup map is built the first time it is read.
 */
package com.didi.sdk.business.orderselector.view

import androidx.fragment.app.Fragment
import com.didi.sdk.business.orderselector.constants.OrderTabType
import com.didi.sdk.business.orderselector.view.instant_list.InstantOrderWrapperFragment

class OrderSelectorFragmentFactory {


    /**
     * Any tab type without an entry yields null. Each call builds a new fragment instance.
     */
    fun create(tabType: OrderTabType): InstantOrderWrapperFragment? {
        val creator = factories[tabType]
        return creator?.create()
    }


    /**
     * 根据 tabType 产生不同的 tab_fragment
     */
    private val factories by lazy {
        // Only HH_SELECTOR has an entry.
        mapOf(
            OrderTabType.HH_SELECTOR to object : Creator {
                override fun create(): InstantOrderWrapperFragment {
                    return InstantOrderWrapperFragment()
                }
            }
        )
    }

    interface Creator {
        fun create(): Fragment
    }

}
