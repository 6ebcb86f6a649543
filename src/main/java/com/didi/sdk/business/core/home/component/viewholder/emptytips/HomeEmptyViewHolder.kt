/*
 * Supplies a placeholder row for the home list adapter: build inflates the empty-view layout, and
 * bind ignores its data, so the row shows only the layout's fixed content.
 */
package com.didi.sdk.business.core.home.component.viewholder.emptytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R

/**
 * @Description 首页占位类型
 *
 */
class HomeEmptyViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    companion object {
        fun build(layoutInflater: LayoutInflater, root: ViewGroup): HomeEmptyViewHolder {
            // Passing root with attachToRoot false applies root's layout params to the row but
            // leaves attaching it to the caller.
            return HomeEmptyViewHolder(
                layoutInflater.inflate(R.layout.hh_home_layout_empty_view, root, false)
            )
        }
    }

    override fun bind(itemData: HHHomeListAdapter.ItemData, position: Int) {
    }
}
