/*
 * Builds a new SugDriverInfo on each call for the map suggestion component. It copies driver,
 * location and app values from the service singletons at call time, then adds fixed constants and
 * the given order id. The class itself has a single instance, reachable only through instance.
 */
package com.didi.sdk.foundation.map

import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.LocationService

/**
 * 构建地图sdk需要的必要的司机信息
 */
class SugPoiDriverInfo private constructor() {
    companion object {

        private const val MAP_ACCESS_KEY = "YOUR_MAP_ACCESS_KEY"

        private const val MAP_PRODUCT_ID = 598  // 地图接入产品ID

        /**
         * The private constructor leaves Inner.sInstance as the only instance that can exist.
         */
        val instance = Inner.sInstance

        @JvmStatic
        fun buildMapRouterDriverInfo(oid: String?): SugDriverInfo {
            val info = SugDriverInfo()
            val driverInfoService = DriverInfoService.getInstance()
            info.token = driverInfoService.token
            info.driverId = driverInfoService.driverId
            info.driverPhoneNum = driverInfoService.driverPhoneNum
            info.ticket = driverInfoService.ticket
            info.cityName = LocationService.getInstance().cityName
            // parseInt throws NumberFormatException when platformType is null or not a decimal
            // integer, so the whole build fails.
            info.bizType = Integer.parseInt(AppInfoService.getInstance().platformType)
            info.roadDestDist = 3000
            // oid is passed through unchanged and may be null.
            info.orderID = oid
            info.accKey = MAP_ACCESS_KEY
            info.productId = MAP_PRODUCT_ID
            info.accessKeyId = AppInfoService.getInstance().accessKeyId
            info.companyId = AppInfoService.getInstance().companyId
            info.appMarketChannel = AppInfoService.getInstance().appMarketChannel
            info.caseId = "1"
            info.textCursorColor = AppInfoService.getInstance().textCursorColor
            return info
        }
    }

    private object Inner {
        val sInstance = SugPoiDriverInfo()
    }
}
