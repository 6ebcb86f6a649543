/*
 * Restores an order screen when the app returns to the foreground. On the active state it waits
 * one second through ThreadUtils. It then reopens a confirmed order that is not already being
 * served. Otherwise it asks BroadOrderManager to restore its cached broadcast order, but only when
 * that order is recoverable and the context activity is not on top.
 */
package com.didi.sdk.business.broadorder

import android.app.Activity
import com.didi.sdk.business.api.ActivityService
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.tools.utils.ThreadUtils

class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {

    override fun onForegroundStateChanged(state: Int) {
        // 1 means the app became active
        if (state == 1) {
            BusinessLogger.getInstance().info(TAG, "onAppStatChanged to ACTIVE")
            ThreadUtils.postDelayed({
                // try to restore servingPage first
                val servingService = ServingService.getInstance()
                val orderCache = servingService.orderCache
                val currentOrder = orderCache.currentOrder
                // The == true check treats a null current order as unconfirmed, which sends
                // control to the broadcast-order branch.
                if (currentOrder?.isConfirmed == true && !servingService.isServing) {
                    servingService.orderManager.showOrder(currentOrder.orderId)
                } else {
                    // try to restore broadOrder
                    val broadOrderManager = BroadOrderManager.getInstance()
                    if (broadOrderManager.isRecoverable) {
                        val activityService = ActivityService.getInstance()
                        val contextService = ContextProviderService.getInstance()
                        val topActivity = contextService.context as Activity
                        // Restoring only when the context activity is not on top keeps an already
                        // visible page from being opened a second time.
                        if (!activityService.isTopActivity(topActivity)) {
                            broadOrderManager.restore(broadOrderManager.orderCache.currentOrder)
                        }
                    }
                }
            }, 1000)
        } else {
            // Any state other than 1 is only logged; nothing is restored or torn down.
            BusinessLogger.getInstance().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }

    companion object {
        private const val TAG = "BroadOrderRecovery"
    }
}
