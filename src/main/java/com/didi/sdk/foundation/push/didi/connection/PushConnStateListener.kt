package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import android.content.Intent
import com.didi.sdk.foundation.push.PushConstants
import com.didi.sdk.foundation.push.PushEnvironment
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

/**
 * Follows the push connection: broadcasts that the link is online or offline, and on losing it
 * tells the start listeners that pushes must be fetched some other way.
 */
class PushConnStateListener(private val context: Context) : IConnectionRspListener {

    override fun onConnection(code: Int) {
        PushEnvironment.log("PushConnState -> ", "code = $code")
        // Every code other than connected is treated as offline.
        val connected = code == IConnectionRspListener.CODE_CONNECTED
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(Intent(if (connected) PushConstants.ACTION_PUSH_CONNECTED
            else PushConstants.ACTION_LINK_STATE_OFFLINE).setPackage(context.packageName))
        if (!connected) {
            // Each non-connected code tells the start listeners again, with isOffline true.
            DiPushCenter.notifyOnStartDiPush(true)
        }
    }
}
