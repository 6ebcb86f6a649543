/*
 * Shows the reward list's header row: a title, plus an "all" link whose text and end arrow come
 * from the bound Head. bind checks the row type, then refresh fills the views only when the data
 * differs from what was last shown. A tap on the link opens the jump URL with fr=1 added and
 * reports the tap.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.business.core.home.R
import com.peltelin.driver.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HHHomeListAdapter.AbsViewHolder
import com.didi.sdk.business.core.home.HHHomeListAdapter.ItemData
import com.didi.sdk.business.core.home.util.HHHomeOmegaUtil
import com.didi.sdk.business.core.home.util.QueryUrlBuilder
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

class HomeRewardListHeaderViewHolder(itemView: View) : AbsViewHolder(itemView),
        View.OnClickListener {
    private val mTitleTv = itemView.findViewById<KfTextView>(R.id.tv_title)
    private val mAllTv = itemView.findViewById<KfTextView>(R.id.tv_all)
    /**
     * The Head last shown: null before the first bind, and read by onClick.
     */
    private var _data: HomeRewardInfo.Data.Head? = null

    init {
        mAllTv.setOnClickListener(this)
    }

    override fun bind(itemData: ItemData, position: Int) {
        // In debug builds a wrong type throws (Kotlin's error raises IllegalStateException);
        // otherwise it is only logged, and the row keeps what it showed before.
        if (itemData.type != HHHomeListAdapter.TYPE_REWARD_HEADER) {
            val msg = "The type(${itemData.type}) mismatch, " +
                    "expect type is 7"
            if (AppInfoService.getInstance().isDebug()) {
                error(msg)
            } else {
                BusinessLogger.getInstance().log(msg)
            }
            return
        }
        // The cast throws if data is null or is not a Head.
        refresh(itemData.data as HomeRewardInfo.Data.Head)
    }

    private fun refresh(data: HomeRewardInfo.Data.Head) {
        // Skips redrawing when data equal to the last one (by equals) is bound again, for example
        // on a rebind of the same row.
        if (data == this._data) {
            return
        }
        this._data = data
        mTitleTv.text = data.title
        // A null jumpText shows as an empty link.
        mAllTv.text = data.jumpText ?: ""
        val jumpUrl = data.jumpUrl
        if (jumpUrl != null && !StringUtils.isEmpty(jumpUrl)) {
            // Show icon when jumpUrl is valid
            mAllTv.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.hh_home_ic_home_reward_more, 0
            )
        } else {
            // Zero on every side removes the arrow, which a recycled row could still carry from an
            // earlier Head.
            mAllTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onClick(v: View) {
        // Clicks before any bind, or with no or an empty jumpUrl, do nothing and report nothing.
        _data?.jumpUrl?.takeIf { !StringUtils.isEmpty(it) }?.let {
            val builder = QueryUrlBuilder(it)
            // Every URL opened from this header carries fr=1.
            builder.addParam("fr", "1")
            WebPageLauncher.getInstance()
                    .open(itemView.context, builder.getUrl())
            HHHomeOmegaUtil.hh_home_rewardAll_ck()
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_list_header

        /**
         * Inflated against root for its layout params but not attached, because RecyclerView
         * attaches rows itself.
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?)
                = HomeRewardListHeaderViewHolder(layoutInflater.inflate(LAYOUT_ID, root, false))
    }
}
