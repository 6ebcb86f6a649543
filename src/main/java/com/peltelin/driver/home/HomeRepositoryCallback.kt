/*
 * Wraps a HomeRepository.Callback: a finished request clears the repository's current request,
 * notifies the wrapped callback if there is one, then starts any queued request and makes it
 * current.
 */
package com.peltelin.driver.home

import com.peltelin.driver.home.model.HomePageInfo

internal class HomeRepositoryCallback(
    private val callback: HomeRepository.Callback?
) : HomeRepository.Callback {
    override fun onRequestFinish(homePageInfo: HomePageInfo) {
        // Cleared before notifying, so the callback sees no request in flight.
        HomeRepository.currentRequest = null
        callback?.onRequestFinish(homePageInfo)
        // Start the request that was queued while the previous one was running.
        if (HomeRepository.pendingRequest != null) {
            val pending = HomeRepository.pendingRequest
            // The queue slot is emptied before the request starts, so the slot is free for the
            // next queued request.
            HomeRepository.pendingRequest = null
            pending!!.execute()
            HomeRepository.currentRequest = pending
        }
    }
}
