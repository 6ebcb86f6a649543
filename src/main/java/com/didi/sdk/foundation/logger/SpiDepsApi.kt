/*
 * Static facade that forwards each call to a service singleton, fetching the instance on every
 * call so results follow the services' current state; @JvmStatic lets Java callers use them
 * without going through Companion.
 */
package com.didi.sdk.foundation.logger

import android.content.Context
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DirectoryService
import com.didi.sdk.business.api.DriverInfoService

class SpiDepsApi {

    companion object {
        @JvmStatic
        fun isDebuggable(): Boolean = AppInfoService.getInstance().isDebug

        @JvmStatic
        fun getAppContext(): Context = ContextProviderService.getInstance().appContext

        /**
         * The main log directory and the extra one both come from the same directory service.
         */
        @JvmStatic
        fun getLogDir() = DirectoryService.getInstance().logDir

        @JvmStatic
        fun getExtraLogDir() = DirectoryService.getInstance().extraLogDir

        /**
         * This returns the uid, not driverId, and may be null.
         */
        @JvmStatic
        fun getUserIdAsString(): String? = DriverInfoService.getInstance().uid

        /**
         * The phone comes from the same driver service as the uid and can also be null.
         */
        @JvmStatic
        fun getUserPhone(): String? = DriverInfoService.getInstance().phone
    }

}
