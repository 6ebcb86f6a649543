/*
 * Binds a home-list banner row to a carousel. Full and partial binds both pass the banner data to
 * refresh, which reports each item as shown and gives the list to the carousel only when it
 * differs from the copy held in bannerList. The holder registers itself as the carousel's click
 * listener, so taps come back to OnBannerClick. That method ignores fast repeat taps, reports the
 * click, and opens the item's URL as a web page or as a URI, depending on its jump type.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.UriSchemeConfig
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.HHHomeOmegaUtil
import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.youth.banner.listener.OnBannerListener

class HomeBannerViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView), OnBannerListener<HhBannerView.BannerItemData> {
    private val bannerView = itemView.findViewById<HhBannerView>(R.id.iv_reward_banner)
    /**
     * Holds a copy of the last list given to the carousel, so refresh can compare against it.
     */
    private val bannerList: MutableList<HhBannerView.BannerItemData> = mutableListOf()

    init {
        bannerView.setOnBannerListener(this)
    }

    override fun OnBannerClick(itemData: HhBannerView.BannerItemData, position: Int) {
        if (DoubleClickUtil.isFastDoubleClick()) return
        // The cast assumes every item passed to setData is a HomeRewardInfo.Banner.Item; any other
        // subtype throws ClassCastException here.
        val item = itemData as HomeRewardInfo.Banner.Item

        item.let {
            HHHomeOmegaUtil.hh_mkt_resource_ck(it.logData)
            // Any other jump type, including null, still reports the click but opens nothing.
            when (it.jumpUrlType) {
                "h5" -> WebPageLauncher.getInstance().open(itemView.context, it.jumpUrl)
                "applets" -> UriSchemeConfig.getInstance().openUri(android.net.Uri.parse(it.jumpUrl))
            }
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>) {
        // Only the "dt" key is read, so a payload without it leaves the banner as it was.
        payloads["dt"]?.let { refresh(it as HomePageInfo.BannerInfo) }
    }

    override fun bind(itemData: HHHomeListAdapter.ItemData, position: Int) {
        if (itemData.type == HHHomeListAdapter.TYPE_BANNER) {
            refresh(itemData.data as HomePageInfo.BannerInfo)
        } else if (AppInfoService.getInstance().isDebug) {
            // Debug builds crash on a mismatched row type; release builds only log it and leave
            // the row unbound.
            throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 11")
        } else {
            val msg = "The type(${itemData.type}) mismatch, expect type is 11"
            BusinessLogger.getInstance().log(msg)
        }
    }

    // Reports every item as shown, then re-binds the banner only when the list changed.
    private fun refresh(bannerInfo: HomePageInfo.BannerInfo) {
        bannerInfo.list?.forEach {
            HHHomeOmegaUtil.hh_mkt_resource_sw(it.logData)
        }

        // List equality compares element by element, so a fresh list with equal items skips
        // setData. A null list never equals bannerList, so it clears the carousel to empty.
        if (bannerList == bannerInfo.list) return
        bannerList.clear()
        bannerInfo.list?.let { bannerList.addAll(it) }
        bannerView.setData(bannerList)
    }

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_banner_carousel_item
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeBannerViewHolder {
            return HomeBannerViewHolder(
                layoutInflater.inflate(
                    LAYOUT_ID, root, false
                )
            )

        }
    }
}
