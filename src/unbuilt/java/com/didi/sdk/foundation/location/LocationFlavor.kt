/*
 * Resolves the driver's city ID through a reverse-geocode request and reads two toggles that gate
 * location caching and set the city-ID refresh period. updateCityId adds the last known
 * coordinates only when the driver's access state allows it and sends the request asynchronously.
 * It stores a valid result through CityInfoManager before notifying the callback, and reports
 * failure otherwise. The interval and cache checks are independent synchronous lookups of the
 * toggle service.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.location.model.NGeoReverseResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NGeoReverseRequest
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter

class LocationFlavor {

    companion object {

        /**
         * 更新城市ID
         */
        @JvmStatic
        fun updateCityId(callback: LocationServiceProvider.GetCityIdCallback) {
            val builder = NGeoReverseRequest.Builder().api("dGeoReverse/index")
            val accessState = DriverInfoService.getInstance().accessState
            // Without access, or with no last location, the request is sent with no coordinates at
            // all.
            if (accessState.isAccessed()) {
                LocationService.getInstance().lastLocation?.let {
                    builder.addParam("lat", it.latitude)
                    builder.addParam("lng", it.longitude)
                }
            }

            NetEngine.getInstance().send(
                builder.build(),
                object : NetRequestCallbackAdapter<NGeoReverseResponse?>() {
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onFailed()
                    }

                    override fun onReceiveResponse(id: String?, response: NGeoReverseResponse?) {
                        // A null response or any non-zero errno leaves data null, which routes to
                        // onFailed.
                        val data = response?.takeIf { 0 == it.errno }?.data
                        val city_id = data?.cityId ?: ""
                        // An empty ID or the string "0" counts as no city, so the stored city info
                        // is left unchanged.
                        if (null != data && city_id.isNotEmpty() && "0" != city_id) {
                            CityInfoManager.getInstance().updateCityInfo(
                                null,
                                city_id,
                                data.cityName,
                                null,
                                null,
                                data.areaCode
                            )
                            callback.onSuccess(city_id)
                        } else {
                            callback.onFailed()
                        }
                    }
                }
            )
        }

        /**
         * 是否支持定位缓存
         */
        @JvmStatic
        fun isLocationCacheEnable(): Boolean {
            return ToggleService.getInstance()
                .getToggle(LocationConstants.DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY)
                .allow()
        }

        /**
         * 获取更新城市ID间隔时间
         */
        @JvmStatic
        fun getUpdateCityInterval(): Long {
            val model = ToggleService.getInstance()
                .getToggle(LocationConstants.DRIVER_UPDATE_CITY_ID_CONFIG)
            // When the toggle is off no experiment is read, so the default interval applies.
            val experiment = if (model.allow()) {
                model.experiment
            } else null

            val param_time_interval =
                experiment?.getParam(
                    LocationConstants.PARAM_TIME_INTERVAL,
                    0L
                )

            // Minutes to milliseconds: a param of 5 gives 300,000 ms; a zero, negative or missing
            // value falls back to 20 minutes, which is 1,200,000 ms.
            return (
                if (null != param_time_interval && param_time_interval > 0)
                    param_time_interval
                else
                    LocationConstants.DEFAULT_CITY_ID_UPDATE_INTERVAL
                ) * 60000L
        }
    }

}
