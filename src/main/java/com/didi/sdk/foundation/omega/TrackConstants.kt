/*
 * Holds tracking constants: upload hosts, a virtual package name and keys for common tracking
 * properties.
 */
package com.didi.sdk.foundation.omega

import android.content.Context
import kotlin.jvm.JvmStatic

internal class TrackConstants {
    companion object{
        const val OMEGA_HOST = "omgup.driverplatform.example"
        const val MAS_HOST = "omgup.ridegroup.example"
        //埋点新增公共属性本包名
        const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.driverplatform.driver.fictitious"
        //埋点新增公共属性本包名
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"
        //加盟商 id
        const val KEY_COMPANY_ID = "company_id"
        const val MAS_HOST_HH = "apm.driverplatform.example"

        /**
         * Ignores the given context and always returns null, so callers must handle null.
         */
        @JvmStatic
        fun getGetTuiCid(context: Context): String? {
            return null
        }
    }
}
