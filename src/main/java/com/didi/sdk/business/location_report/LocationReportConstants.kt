/*
 * Compile-time request codes, parameter keys and numeric limits shared by the location reporting
 * code.
 */
package com.didi.sdk.business.location_report

class LocationReportConstants {
    companion object {
        /**
         * Int.MAX_VALUE keeps this request code distinct from the small order-track code 12.
         */
        const val REQ_UP_BASIC_INFO = Int.MAX_VALUE
        const val PARAMS_OID = "params_oid"
        const val REQ_UP_ORDR_TRACK = 12
        const val PARAM_COLLECT_INFO = "param_collect_info"//用于收集上报基本信息所需的数据
        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 10// 位置轨迹最大的记录数
        const val DEFAULT_MAX_LOC_AGE = 500

    }
}
