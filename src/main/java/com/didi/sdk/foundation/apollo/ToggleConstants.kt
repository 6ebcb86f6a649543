/*
 * Builds the request handler that the toggle SDK uses to add shared business parameters to its
 * requests. Each handler fills its parameter map on construction and registers itself for login
 * changes. On each change it rebuilds the map and then calls Apollo.refresh().
 */
package com.didi.sdk.foundation.apollo

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DeviceInfoService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.net.RequestHandler
import com.didichuxing.apollo.sdk.net.RequestParams
import kotlin.jvm.JvmStatic

class ToggleConstants {

    companion object {

        const val HOST = "https://toggles.example/"

        @JvmStatic
        fun getReqHandler(): RequestHandler {
            // Each call returns a new handler, and each one registers its own login listener.
            return HhApolloReqHandler()
        }
    }

    // Adds device, driver and app parameters to every toggle request and refreshes them when the login state changes.
    private class HhApolloReqHandler : RequestHandler(), DriverInfoServiceProvider.LoginStateChangedListener {

        private val bizCommonParams: MutableMap<String, Any?> = mutableMapOf()

        init {
            refreshParams()
            DriverInfoService.getInstance().addLoginStateChangedListener(this)
        }

        override fun handleRequestParams(requestParams: RequestParams) {
            // putAll overwrites any request parameter that already uses one of these keys.
            requestParams.params().putAll(bizCommonParams)
        }

        override fun onLoginStateChanged(loggedIn: Boolean) {
            refreshParams()
            // The map is rebuilt first so the refresh runs with values for the new login state.
            Apollo.refresh()
        }

        private fun refreshParams() {
            bizCommonParams.clear()
            bizCommonParams["model"] = DeviceInfoService.getInstance().model()
            // A null car level or city becomes an empty string, so the key is still sent.
            bizCommonParams["car_level"] = DriverInfoService.getInstance().carLevel() ?: ""
            bizCommonParams["registered_city"] = DriverInfoService.getInstance().registeredCity() ?: ""
            bizCommonParams["app_id"] = AppInfoService.getInstance().appId
            bizCommonParams["company_id"] = AppInfoService.getInstance().companyId
        }
    }
}
