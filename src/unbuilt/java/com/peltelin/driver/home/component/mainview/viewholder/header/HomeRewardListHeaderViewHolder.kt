/*
 * Shows a list header. build inflates its layout. bind accepts only items of type 7 and passes
 * their head data to refresh, which fills the title and link text and shows an arrow only when a
 * jump URL is present. The holder is its own click listener on the link text: a click opens the
 * stored jump URL with fr=1 added and records a tracking event. A wrong item type throws in debug
 * builds and is only logged otherwise.
 */
package com.peltelin.driver.home.component.mainview.viewholder.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.util.EventTracker
import com.peltelin.driver.util.WebUrlBuilder

class HomeRewardListHeaderViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView),
    View.OnClickListener {

    companion object {

        private val LAYOUT_ID = R.layout.layout_home_reward_list_header

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeRewardListHeaderViewHolder {
            // attachToRoot is false, so root only supplies layout params and the view comes back
            // unattached.
            val itemView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeRewardListHeaderViewHolder(itemView)
        }
    }


    /**
     * The last head shown. refresh skips data that equals it, and onClick reads its jumpUrl, so
     * clicks do nothing until the first successful bind.
     */
    private var _data: HomeRewardInfo.Data.Head? = null

    private val mTitleTv = itemView.findViewById<KfTextView>(com.didi.pay.R.id.tv_title)
    private val mAllTv = itemView.findViewById<KfTextView>(R.id.tv_all).apply {
        setOnClickListener(this@HomeRewardListHeaderViewHolder)
    }

    override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
        // On a mismatched type nothing is refreshed, so the holder keeps showing what it last
        // bound.
        if (itemData.type != 7) {
            val msg =
                "The type(${itemData.type}) mismatch, expect type is 7"
            if (AppInfoService.getInstance().isDebug) {
                throw IllegalStateException(msg)
            } else {
                BusinessLogger.getInstance().log(msg)
            }
        } else {
            // Type-7 items must carry a Head; otherwise this cast throws.
            refresh(itemData.data as HomeRewardInfo.Data.Head)
        }
    }

    private fun refresh(data: HomeRewardInfo.Data.Head) {
        if (data == _data) {
            return
        }
        _data = data
        mTitleTv.text = data.title
        mAllTv.text = data.jumpText ?: ""
        // This is the same non-empty jumpUrl test that onClick uses, so the arrow shows exactly
        // when a click would open a page. The else branch clears it on a reused holder.
        if (data.jumpUrl?.takeIf { !StringUtils.isEmpty(it) } != null) {
            mAllTv.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_home_reward_more,
                0
            )
        } else {
            mAllTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onClick(v: View) {
        // Does nothing when no data has been bound yet or the header has no or an empty jumpUrl.
        val jumpUrl = _data?.jumpUrl?.takeIf { !StringUtils.isEmpty(it) } ?: return
        val uriBuilder = WebUrlBuilder(jumpUrl)
        uriBuilder.addParam("fr", "1")
        WebPageLauncher.getInstance().open(itemView.context, uriBuilder.build())
        // 埋点
        EventTracker.track()
    }
}
