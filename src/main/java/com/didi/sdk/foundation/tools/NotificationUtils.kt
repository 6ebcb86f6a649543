/*
 * Decides whether posted notifications can reach the driver by combining the Android 13 runtime
 * permission with the app's notification switch. requestAccess then runs the action, asks for the
 * permission, or opens settings. The check uses the application context from
 * ContextProviderService; the request needs an activity to show a dialog or start settings.
 */
package com.didi.sdk.foundation.tools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ContextProviderService

/**
 * Whether the app may post notifications, and asking the driver for it.
 */
object NotificationUtils {

    private const val REQUEST_CODE = 0x4e0

    @JvmStatic
    fun isNotificationEnabled(): Boolean {
        val context = ContextProviderService.getInstance().appContext
        // Before Android 13 there is no runtime notification permission, so only the app's
        // notification switch counts.
        val permitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        return permitted && NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Runs onGranted when access is there; else asks for the permission, or opens the app's notification settings. */
    @JvmStatic
    fun requestAccess(activity: Activity, onGranted: () -> Unit) {
        // The order matters: the permission dialog can only grant the permission, so the settings
        // screen is the fallback when the permission is held but notifications are switched off.
        when {
            isNotificationEnabled() -> onGranted()
            // On Android 13 and later without the permission, the system dialog is shown. Its
            // result arrives in the activity's onRequestPermissionsResult under REQUEST_CODE, and
            // onGranted is not run in this branch or in the settings branch.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED ->
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
            else -> activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
        }
    }
}
