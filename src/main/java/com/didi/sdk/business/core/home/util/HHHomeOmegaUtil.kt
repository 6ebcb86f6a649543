/*
 * Builds event-tracking payloads for the home screen, sidebar, message items, rewards and
 * marketing resources, and passes them to ErrorReporter.trackEvent. Most methods put one or two
 * caller values into a fresh HashMap and prefix the event name with EVENT_ID_PREFIX. The icon and
 * marketing methods instead pass complete literal names, and the marketing methods forward the
 * caller's map as given. getPageType works out a page label for a fragment by asking a fixed chain
 * of services in turn, and falls back to the constants below.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.MapService
import com.didi.sdk.business.api.ModeSettingsService
import com.didi.sdk.business.api.WebService
import com.didi.sdk.business.api.broadorder.BroadOrderService
import com.didi.sdk.business.api.orderselector.OrderSelectorService
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.core.home.component.widgets.sidepage.SidePageFragment

/**
 * 埋点相关
 */
object HHHomeOmegaUtil {
    /**
     * Prepended to short names, so "home_online_ck" is reported as "hh_home_online_ck".
     */
    private val EVENT_ID_PREFIX = "hh_"

    // 埋点页面类型
    const val PAGE_TYPE_HOME = "home" // 首页
    const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page" // 首页侧边栏页面
    const val PAGE_TYPE_UNKNOWN = "unknown" // 未知

    fun hh_home_online_ck(page: String) {
        val map = HashMap<String, Any>()
        map.put("page", page)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "home_online_ck", map)
    }

    fun hh_home_offline_ck(page: String) {
        val map = HashMap<String, Any>()
        map.put("page", page)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "home_offline_ck", map)
    }

    /**
     * Sent with an empty map, so this event carries no parameters.
     */
    fun hh_home_rewardAll_ck() {
        val map = HashMap<String, Any>()
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "home_rewardall_ck", map)
    }

    fun hh_home_reward_card_sw(activityId: String) {
        val map = HashMap<String, Any>()
        map.put("activity_id", activityId)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "home_reward_card_sw", map)
    }

    fun hh_home_rewardItem_ck(activityId: String) {
        val map = HashMap<String, Any>()
        map.put("activity_id", activityId)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "home_rewarditem_ck", map)
    }

    @JvmStatic
    fun hh_msg_item_sw(page: String, statisticsContent: String) {
        val map = HashMap<String, Any>()
        map.put("page", page)
        map.put("statistics_content", statisticsContent)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_item_sw", map)
    }

    fun hh_msg_item_ck(page: String, statisticsContent: String) {
        val map = HashMap<String, Any>()
        map.put("page", page)
        map.put("statistics_content", statisticsContent)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_item_ck", map)
    }

    @JvmStatic
    fun hh_sidebar_item_ck(item_id: String) {
        val map = HashMap<String, Any>()
        map.put("item_id", item_id)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_item_ck", map)
    }

    fun hh_home_orderFilter_ck() {
        val map = HashMap<String, Any>()
        // The page is always PAGE_TYPE_HOME here, not taken from the caller.
        map.put("page", PAGE_TYPE_HOME)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "home_orderFilter_ck", map)
    }

    @JvmStatic
    fun hh_sidebar_pg_sw(page: String) {
        val map = HashMap<String, Any>()
        map.put("page", page)
        ErrorReporter.getInstance().trackEvent(EVENT_ID_PREFIX + "sidebar_pg_sw", map)
    }

    /**
     * The event name is written out in full, so EVENT_ID_PREFIX is not applied; the result still
     * has the same "hh_" form.
     */
    fun hh_home_icon_sw(content: String) {
        val map = HashMap<String, Any>()
        map.put("icon_txt", content)
        ErrorReporter.getInstance().trackEvent("hh_home_icon_sw", map)
    }


    fun hh_home_icon_ck(content: String) {
        val map = HashMap<String, Any>()
        map.put("icon_txt", content)
        ErrorReporter.getInstance().trackEvent("hh_home_icon_ck", map)
    }
    /**
     * Uses the trackEvent overload that takes no parameter map.
     */
    fun hh_home_dashboard_icon_ck() {
        ErrorReporter.getInstance().trackEvent("hh_home_dashboard_icon_ck")
    }

    /**
     * logData goes straight through, null included, with no prefix on the name and no copy of the
     * map made here.
     */
    fun hh_mkt_resource_sw(logData: Map<String, Any>?) {
        ErrorReporter.getInstance().trackEvent("hh_mkt_resource_sw", logData)
    }

    fun hh_mkt_resource_ck(logData: Map<String, Any>?) {
        ErrorReporter.getInstance().trackEvent("hh_mkt_resource_ck", logData)
    }

    @JvmStatic
    fun getPageType(fragment: Fragment?): String? {
        // Order decides ties: the first provider to return a non-null name wins. For example, a
        // fragment that both the broad-order and map providers recognise gets the broad-order
        // name.
        val broadOrderPageType = BroadOrderService.getInstance().getProvider().getPageName(fragment)
        if (broadOrderPageType != null) {
            return broadOrderPageType
        }
        val servingPageType = OrderServingService.getInstance().getProvider().getPageName(fragment)
        if (servingPageType != null) {
            return servingPageType
        }
        val modeSettingsPageType = ModeSettingsService.getInstance().getProvider().getPageName(fragment)
        if (modeSettingsPageType != null) {
            return modeSettingsPageType
        }
        // The diversion config may be absent; ?. turns that into null, and the lookup then moves
        // on to the map service.
        val diversionPageType = OrderSelectorService.getInstance().getDiversionConfig()?.getPageName(fragment)
        if (diversionPageType != null) {
            return diversionPageType
        }
        val mapPageType = MapService.getInstance().getProvider().getPageName(fragment)
        if (mapPageType != null) {
            return mapPageType
        }
        val webPageType = WebService.getInstance().getProvider().getPageName(fragment)
        if (webPageType != null) {
            return webPageType
        }
        // Reached only when every provider above returned null; a SidePageFragment then counts as
        // the home side page, and anything else is unknown.
        return if (fragment is SidePageFragment) {
            PAGE_TYPE_HOME_SIDE_PAGE
        } else {
            PAGE_TYPE_UNKNOWN
        }
    }
}
