/*
 * Shows the home list's header row by wrapping a HomeHeaderContainerView and forwarding data to
 * it. build creates that view in code rather than inflating a layout. The constructor casts
 * itemView back to that type, so the holder only works with that view.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.peltelin.driver.home.model.HomePageInfo

class HomeHeaderViewHolder(itemView: View): HHHomeListAdapter.AbsViewHolder(itemView) {
    private val headerView: HomeHeaderContainerView = itemView as HomeHeaderContainerView
    override fun bindPartial(payloads: MutableMap<String, Any?>) {
        headerView.bindPartial(payloads)
    }

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup): HomeHeaderViewHolder {
            val context = root.context
            val itemView = HomeHeaderContainerView(context)
            return HomeHeaderViewHolder(itemView)
        }
    }

    override fun bind(itemData: HHHomeListAdapter.ItemData, position: Int) {
        // The is-check also rejects null data. In release builds a mismatch is ignored silently,
        // and the header keeps whatever it showed before.
        if (itemData.type == HHHomeListAdapter.TYPE_HEADER && itemData.data != null && itemData.data is HomePageInfo.HeaderInfo) {
            headerView.bind(itemData.data as HomePageInfo.HeaderInfo)
        } else if (AppInfoService.getInstance().isDebug){
            throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 0")
        }
    }
}
