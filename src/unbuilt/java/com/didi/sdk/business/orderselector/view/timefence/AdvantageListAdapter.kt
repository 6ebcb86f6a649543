/*
 * Adapter for advantage items: for each position it inflates the advantage list item layout and
 * wraps it in an AdvantageViewHolder, which binds the item.
 */
package com.didi.sdk.business.orderselector.view.timefence

import android.view.LayoutInflater
import android.view.ViewGroup

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.tools.widgets.adapterview.BaseAdapter
import com.didi.sdk.tools.widgets.adapterview.BaseViewHolder

class AdvantageListAdapter : BaseAdapter<OrderSelectorDisableInfo.AdvantageInfo.Item>() {
    override fun createViewHolder(position: Int, parent: ViewGroup?): BaseViewHolder<OrderSelectorDisableInfo.AdvantageInfo.Item> {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, leaving attachment to the adapter.
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.layout_order_selector_advantage_list_item, parent, false)
        return AdvantageViewHolder(itemView)
    }
}
