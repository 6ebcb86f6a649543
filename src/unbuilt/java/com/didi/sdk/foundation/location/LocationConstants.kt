/*
 * Shared constants for the location code: SDK and module keys, toggle names, the coordinate type
 * and a fallback city-ID refresh interval.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.foundation.protobuf.CoordinateType

class LocationConstants {

    companion object{
        const val APP_ID = "driver_key"   // 定位SDK接入ID

        const val KEY_DRIVER_LOCATE_MODULE = "gs"

        const val FLP_ENABLE = true      // 是否启用FLP

        /**
         * Minutes; converted to 1,200,000 ms when no positive toggle value exists.
         */
        const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20L

        const val DRIVER_BIZ_CACHE_LOCATION_ENABLE_BY_LOCATION_ABILITY = "hh_driver_biz_cache_location_enable_by_location_ability"

        const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"

        @JvmField
        val COORDINATE_TYPE = CoordinateType.GCJ_02

        const val PARAM_TIME_INTERVAL = "time_interval"
    }

}
