package com.peltelin.driver.home

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.core.home.api.HomeRequest
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.home.model.HomeRewardInfo
import com.peltelin.driver.home.model.NIndexMenuResponse
import com.peltelin.driver.home.model.HomePageInfo

/**
 * Loads the home page: the home data, then the rewards. One load runs at a time; a load asked for
 * meanwhile waits (only the last one) and runs when the current one ends.
 */
object HomeRepository {

    interface Callback {
        fun onRequestFinish(homePageInfo: HomePageInfo)
    }

    @Volatile
    internal var currentRequest: Request? = null

    @Volatile
    internal var pendingRequest: Request? = null

    /**
     * Synchronized so two callers cannot both see no current request and start two loads.
     */
    @Synchronized
    fun load(callback: Callback?) {
        val request = Request(HomeRepositoryCallback(callback))
        if (currentRequest != null) {
            // Replaces any earlier waiting load, so only the latest callback is kept.
            pendingRequest = request
        } else {
            currentRequest = request
            request.execute()
        }
    }

    internal class Request(private val callback: Callback) {
        /**
         * One HomePageInfo per request, filled in step by step and handed to the callback when the
         * request ends.
         */
        private val pageInfo = HomePageInfo()

        fun execute() {
            val sent = HomeRequest.doGetIndexMenu(object : NetRequestCallback<NIndexMenuResponse> {
                override fun onSuccess(requestType: String?, response: NIndexMenuResponse?) {
                    // A null response also goes here (null != 0), passed on as an empty
                    // BaseNetResponse; so does errno 0 without data.
                    if (response?.errno != 0 || response.data == null) {
                        onFailure(requestType, response ?: BaseNetResponse())
                        return
                    }
                    pageInfo.indexData = response.data
                    loadRewards()
                }

                override fun onFailure(requestType: String?, response: BaseNetResponse) {
                    pageInfo.failure = response
                    callback.onRequestFinish(pageInfo)
                }
            })
            // a load within a second of the last one is not sent: it is tried again a second later
            if (sent == null) {
                Handler(Looper.getMainLooper()).postDelayed({ execute() }, 1000L)
            }
        }

        /**
         * Rewards are optional: on failure or when not sent, the page still finishes with the home
         * data and reward left null.
         */
        private fun loadRewards() {
            val sent = HomeRequest.doGetHomeRewardInfo(object : NetRequestCallback<HomeRewardInfo> {
                override fun onSuccess(requestType: String?, response: HomeRewardInfo?) {
                    pageInfo.reward = response?.data
                    callback.onRequestFinish(pageInfo)
                }

                override fun onFailure(requestType: String?, response: BaseNetResponse) {
                    callback.onRequestFinish(pageInfo)
                }
            })
            if (sent == null) {
                callback.onRequestFinish(pageInfo)
            }
        }
    }
}
