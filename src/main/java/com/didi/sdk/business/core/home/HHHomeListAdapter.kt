/*
 * Holds a list of ItemData and shows each item through a view holder chosen by its type. setData
 * replaces the whole list and rebinds every row. onCreateViewHolder builds the holder for a row's
 * type, and onBindViewHolder gives that holder its item and position. Each holder checks the type
 * and casts the data itself.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.component.viewholder.msg.HomeNormalMsgViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeRewardListHeaderViewHolder
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeBannerViewHolder
import com.didi.sdk.business.core.home.component.viewholder.emptytips.HomeEmptyViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderViewHolder
import com.didi.sdk.business.core.home.component.viewholder.msg.HomePicMsgViewHolder
import com.didi.sdk.business.core.home.component.viewholder.msg.HomeServeNoticeMsgViewHolder
import com.didi.sdk.business.core.home.component.viewholder.msg.HomeWeakMsgViewHolder

/** The home list: one row type per ItemData.type; a type it does not know shows as the empty row. */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.AbsViewHolder>() {

    /**
     * type picks the row holder (one of the TYPE_ constants); data is whatever that holder casts
     * it to and may be null.
     */
    class ItemData(val type: Int, val data: Any?)

    abstract class AbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: ItemData, position: Int)

        /**
         * Holders that can update part of a row override this; the default changes nothing.
         */
        open fun bindPartial(payloads: MutableMap<String, Any?>) {}
    }

    private val items = mutableListOf<ItemData>()

    fun setData(list: List<ItemData>) {
        // The items are copied, so later changes to the caller's list do not reach the adapter
        // until setData is called again.
        items.clear()
        items.addAll(list)
        // Rebinds every visible row, with no per-item animation.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type not listed, such as TYPE_EMPTY (1) or an unknown 2, gets the empty-row holder.
        return when (viewType) {
            TYPE_HEADER -> HomeHeaderViewHolder.build(inflater, parent)
            TYPE_NORMAL_MSG -> HomeNormalMsgViewHolder.build(inflater, parent)
            TYPE_PIC_MSG -> HomePicMsgViewHolder.build(inflater, parent)
            TYPE_WEAK_MSG -> HomeWeakMsgViewHolder.build(inflater, parent)
            TYPE_SERVE_NOTICE_MSG -> HomeServeNoticeMsgViewHolder.build(inflater, parent)
            TYPE_REWARD_HEADER -> HomeRewardListHeaderViewHolder.build(inflater, parent)
            TYPE_BANNER -> HomeBannerViewHolder.build(inflater, parent)
            else -> HomeEmptyViewHolder.build(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    companion object {
        /**
         * These values are matched against ItemData.type; gaps such as 2, 4 and 8 to 10 fall
         * through to the empty row.
         */
        const val TYPE_HEADER = 0
        const val TYPE_EMPTY = 1
        const val TYPE_NORMAL_MSG = 3
        const val TYPE_PIC_MSG = 5
        const val TYPE_WEAK_MSG = 6
        const val TYPE_REWARD_HEADER = 7
        const val TYPE_BANNER = 11
        const val TYPE_SERVE_NOTICE_MSG = 20
    }
}
