/*
 * Supplies a home-list holder that inflates the empty-state layout and ignores any item data
 * passed to bind.
 */
package com.peltelin.driver.home.component.mainview.viewholder.emptytips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeListAdapter

class HomeEmptyViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView) {
    companion object {

        fun build(layoutInflater: LayoutInflater, root: ViewGroup): HomeEmptyViewHolder {
            // False leaves the view unattached; the list adds it to root later, while root still
            // supplies its layout params.
            val itemView = layoutInflater.inflate(R.layout.layout_home_empty_view, root, false)
            return HomeEmptyViewHolder(itemView)
        }
    }

    override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
        // 空态视图无需绑定数据
    }
}
