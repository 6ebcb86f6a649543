/*
 * Starts and stops the shared push client. It keeps a single ongoing notification that says
 * whether the push link is connecting or connected. start reads host, port and the driver's token
 * at call time, so a changed token or push.server value takes effect only on the next start.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.push.PushEnvironment
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushOption
import com.peltelin.driver.R

/** The push connection: opens and closes it, and shows its state as a notification. */
object PushConnService {

    private const val CHANNEL = "push_connection"
    private const val NOTIFICATION_ID = 0x7057

    /**
     * Connects with the driver's token, or an empty token when there is none, then tells the start
     * listeners. isOffline is passed to them unchanged.
     */
    fun start(isOffline: Boolean) {
        PushClient.getClient().start(PushOption(PushEnvironment.serverHost(), PushEnvironment.serverPort(),
            DriverInfoService.getInstance().token ?: ""))
        DiPushCenter.notifyOnStartDiPush(isOffline)
    }

    fun stop() {
        PushClient.getClient().stop()
    }

    fun showConnectingNotification() = show(R.string.push_connecting)

    fun showConnectedNotification() = show(R.string.push_connected)

    fun clearAllPushNotification() = manager().cancel(NOTIFICATION_ID)

    private fun manager(): NotificationManager =
        ContextProviderService.getInstance().appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Both texts are posted under the same id and channel, so showing one state replaces the
     * other. clearAllPushNotification removes whichever is shown.
     */
    private fun show(textId: Int) {
        val context = ContextProviderService.getInstance().appContext
        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // add a second one, so this can run on every show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.push_channel),
                NotificationManager.IMPORTANCE_LOW))
        }
        // setOngoing keeps the driver from swiping the notice away; it leaves only through
        // clearAllPushNotification.
        manager().notify(NOTIFICATION_ID, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.push_notification_icon)
            .setContentTitle(context.getString(textId))
            .setOngoing(true)
            .build())
    }
}
