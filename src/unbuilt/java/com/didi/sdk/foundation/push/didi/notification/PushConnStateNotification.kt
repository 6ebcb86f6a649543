/*
 * Keeps a push-connection service in the foreground with a notification that reflects the link
 * state, and sends a matching online or offline system broadcast. The show method maps a state
 * code to one of three private paths, and each path first checks DidiPushManager.isPushEnabled.
 * When push is enabled, every path ends in the connected one. When it is disabled, the connected
 * path falls back to connecting. Notifications come from a lazily loaded provider, and all of them
 * share one notification id.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Service
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.DidiPushManager
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.foundation.tools.SystemBroadcastManager
import com.didichuxing.foundation.spi.ServiceLoader

class PushConnStateNotification {

    /**
     * Resolved on first use: a provider found through ServiceLoader wins; otherwise the built-in
     * implementation is used.
     */
    private val _provider : PushNotificationProvider by lazy {
        ServiceLoader.load(PushNotificationProvider::class.java).get()
                ?: PushNotificationProviderImpl()
    }

    companion object {
        private const val TAG = "PushNotification -> "

        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        fun cancelAll() {
            BroadcastHelper.cancelNotification(notificationId)
        }
    }

    // state: 1 = connected, -1 = disconnected, 0 = connecting
    fun show(state : Int, pushConnService : Service) {
        // Example: state 1 with push disabled ends in the connecting notification, while state -1
        // with push enabled ends in the connected one.
        when (state) {
            1 -> showConnectedNotification(pushConnService)
            -1 -> showDisconnectedNotification(pushConnService)
            // Codes other than 1 and -1 are handled like 0.
            0 -> showConnectingNotification(pushConnService)
            else -> showConnectingNotification(pushConnService)
        }
    }


    private fun showConnectedNotification(service:Service) {
        // If push is disabled, this path shows the connecting notification and sends the offline
        // broadcast instead.
        if(!DidiPushManager.isPushEnabled()) {
            showConnectingNotification(service)
            return
        }
        val notification = _provider.connectedNotification()
        try {
            // A null notification leaves the foreground state unchanged, but the broadcast below
            // is still sent.
            notification?.let{
                service.stopForeground(true)
                service.startForeground(notificationId, it)
            }
        } catch (e: Exception) {
            // Failures are reported and logged, not rethrown, so the state broadcast still goes
            // out.
            ErrorReporter.getInstance().report("PushConnStateNotification", e)
            PushLogger.log(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
        }

        sendPushConnectedBroadcast()
    }

    private fun showDisconnectedNotification(service:Service) {
        // The redirect cannot loop: the connected path only redirects when push is disabled, and
        // this branch runs only when it is enabled.
        if(DidiPushManager.isPushEnabled()) {
            showConnectedNotification(service)
            return
        }
        val notification = _provider.disconnectedNotification()
        try {
            notification?.let{
                service.stopForeground(true)
                service.startForeground(notificationId, it)
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report("PushConnStateNotification", e)
            PushLogger.log(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
        }

        sendPushDisconnectedBroadcast()
    }

    private fun showConnectingNotification(service:Service) {
        if(DidiPushManager.isPushEnabled()) {
            showConnectedNotification(service)
            return
        }
        val notification = _provider.connectingNotification()
        try {
            notification?.let {
                service.stopForeground(true)
                service.startForeground(notificationId, it)
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report("PushConnStateNotification", e)
            PushLogger.log(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
        }

        // Connecting counts as offline for listeners.
        sendPushDisconnectedBroadcast()
    }

    private fun sendPushConnectedBroadcast() {
        // Also gated on PushLogger's connection flag, so a connected notification may be shown
        // without any broadcast.
        if (PushLogger.isPushConnected()) {
            SystemBroadcastManager.sendSystemBroadcast("action_link_state_online")
        }
    }

    private fun sendPushDisconnectedBroadcast() {
        SystemBroadcastManager.sendSystemBroadcast("action_link_state_offline")
    }

}
