/*
 * Builds the driver home screen's network requests and sends each through the shared NetEngine,
 * handing results to the caller's NetRequestCallback. Three of the fetchers are throttled by
 * per-endpoint timestamps kept in this singleton, so rapid repeat calls within one second are
 * dropped and return null. The popup request is assembled on a background thread from driver,
 * location, screen and network data, and its raw AdResponse is unwrapped before the caller's
 * callback sees it. The driver-data and banner fetchers send on every call without throttling.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.ConfigService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.core.home.model.AdResponse
import com.didi.sdk.business.core.home.model.BannerResponse
import com.didi.sdk.business.core.home.model.DFlowActsInfo
import com.didi.sdk.business.core.home.model.DInfoNewInfo
import com.didi.sdk.business.core.home.model.HomePopInfo
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.home.model.NIndexMenuResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.tools.utils.NetworkUtils
import com.didi.sdk.tools.utils.ScreenUtil
import com.didi.sdk.tools.utils.ThreadUtils
import com.didi.sdk.tools.utils.common.CommUtils
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Being a Kotlin object, its timestamps are shared by every caller in the process, so one screen's
 * request throttles another's.
 */
object HomeRequest {

    /**
     * Each holds the wall-clock millis of the last accepted send for one endpoint; 0 means no send
     * has happened yet, which bypasses the throttle.
     */
    private var sRefreshIndexNewTime = 0L
    private var sRefreshIndexActTime = 0L
    private var sRefreshHotMapTime = 0L
    private var sRefreshLocTime = 0L

    /**
     * 获取首页菜单内容
     */
    fun doGetIndexMenu(callback: NetRequestCallback<NIndexMenuResponse>?): Any? {
        val currentTime = System.currentTimeMillis()
        //如果距上次刷新不超过1s则不刷新
        if (sRefreshIndexNewTime != 0L && (currentTime - sRefreshIndexNewTime) <= 1000L) {
            // A skipped call returns null and never invokes the callback, so callers must not wait
            // for a response in that case.
            return null
        }
        // The time is stored before sending, so even a failed request blocks another attempt for a
        // second. Example: accepted at 5000, a call at 5900 gives 900 ≤ 1000 and is dropped; one
        // at 6001 gives 1001 and is sent.
        sRefreshIndexNewTime = currentTime
        val request = NetRequest.Builder().path("dIndex/index").threadType(ThreadType.WORKER).build()
        return NetEngine.getInstance().send(request, callback)
    }

    /**
     * 获取首页奖励数据
     */
    fun doGetHomeRewardInfo(callback: NetRequestCallback<HomeRewardInfo>?): Any? {
        val currentTime = System.currentTimeMillis()
        //如果距上次刷新不超过1s则不刷新
        if (sRefreshIndexActTime != 0L && (currentTime - sRefreshIndexActTime) <= 1000L) {
            return null
        }
        sRefreshIndexActTime = currentTime

        val config = ConfigService.getInstance().serverConfig
        val request = NetRequest.Builder()
                .path("dGetIndexActs/index")
                .threadType(ThreadType.WORKER)
                .addParam("send_time", config.getServerTime() * 1000L)
                .addParam("resource_name", "d_swan_banner")
                .build()
        return NetEngine.getInstance().send(request, callback)
    }

    /**
     * 获取热力图信息
     */
    fun getHotMapInfo(callback: NetRequestCallback<HomePopInfo>): Any? {
        val currentTime = System.currentTimeMillis()
        //如果距上次刷新不超过1s则不刷新
        if (sRefreshHotMapTime != 0L && (currentTime - sRefreshHotMapTime) <= 1000L) {
            return null
        }
        sRefreshHotMapTime = currentTime
        val request = NetRequest.Builder()
                .path("dGeoReverse/index")
                .addParam("city_id", LocationService.getInstance().getCityId())
                .threadType(ThreadType.WORKER)
                .addParam("data_tag", "heat_map")
        // Coordinates are added only when access is allowed and a location exists; otherwise the
        // request carries just city_id and data_tag.
        if (DriverInfoService.getInstance().accessState.isAllowed()) {
            LocationService.getInstance().getLocation()?.let {
                request.addParam("lat", it.lat)
                request.addParam("lng", it.lng)
            }
        }
        // The builder is finished here rather than in the chain, because the optional lat/lng
        // params are added after it is created.
        return NetEngine.getInstance().send(request.build(), callback)
    }

    /**
     * Returns nothing and has no throttle; the request is built inside the background task, so
     * every parameter is read at execution time, not at call time.
     */
    fun dIndexPopup(isLaunch: Boolean, callback: NetRequestCallback<ArrayList<BannerResponse.Data>>) {
        ThreadUtils.Background.execute {
            val request = NetRequest.Builder()
                    .path("dIndexPopup/index")
                    .threadType(ThreadType.WORKER)
                    .method(NetRequestType.POST)
                    .addParam("resource_name", "d_swan_popup")
                    .addParam("business_id", DriverInfoService.getInstance().getBusinessId())
                    .addParam("coop_mode", DriverInfoService.getInstance().getCoopMode())
                    .addParam("phone", DriverInfoService.getInstance().getPhone())
                    .addParam("ip", CommUtils.getIpAddress(ContextProviderService.getInstance().appContext))
                    .addParam("width", ScreenUtil.getWindowWidth())
                    .addParam("height", ScreenUtil.getWindowHeight())
                    .addParam("networkType", NetworkUtils.getNetworkType(ContextProviderService.getInstance().appContext))
                    .addParam("send_time", ConfigService.getInstance().serverConfig.getServerTime() * 1000L)
                    .addParam("car_type", DriverInfoService.getInstance().getCarType())
                    .addParam("city_id", LocationService.getInstance().getCityId())
                    .addParam("is_launch", if (isLaunch) 1 else 0)
                    .build()
            NetEngine.getInstance().send(request, object : NetRequestCallback<AdResponse?> {

                override fun onFailure(requestType: String?, response: BaseNetResponse) {
                    callback.onFailure(requestType, response)
                }

                override fun onSuccess(requestType: String?, response: AdResponse?) {
                    // Only errno 0 counts as success; any other value, or a null response, is
                    // routed to onFailure instead.
                    if (response?.errno == 0) {
                        // The caller receives only the homeBanner list, which may itself be null
                        // when data or homeBanner is absent.
                        val bannerResponse = response.data?.homeBanner
                        callback.onSuccess(requestType, bannerResponse)
                    } else {
                        callback.onFailure(requestType, response)
                    }
                }
            })
        }
    }

    fun getDriverData(callback: NetRequestCallback<DInfoNewInfo>?): Any? {
        // No thread type or host is set here, so the builder's defaults apply, unlike the
        // worker-thread requests above.
        val request = NetRequest.Builder()
                .path("dInfo/index")
                .build()
        return NetEngine.getInstance().send(request, callback)
    }

    /**
     * 获取活动信息
     */
    fun getBannerData(callback: NetRequestCallback<DFlowActsInfo>?): Any? {
        val request = NetRequest.Builder()
                .host(RequestEnvService.getInstance().getHost())
                .path("dLorretroActs")
                .addParam("city_id", LocationService.getInstance().getCityId())
                .addParam("resource_type", "3")
                .build()
        return NetEngine.getInstance().send(request, callback)
    }
}
