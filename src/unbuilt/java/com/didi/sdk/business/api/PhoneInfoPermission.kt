/*
 * Handles the READ_PHONE_STATE permission for an H5 entry point by supplying its descriptor,
 * showing a description before the request, and reacting to the result. On grant it calls
 * onPermissionGranted and then notifies the callback. On denial it notifies the callback first,
 * then shows a dialog that can open the system settings. One lazily created instance is shared
 * through get().
 */
package com.didi.sdk.business.api

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionText
import com.didi.sdk.foundation.permission.R
import kotlin.jvm.JvmStatic

class PhoneInfoPermission : AbsPermission(), PermissionServiceProvider.PhoneInfoPermission {
    override fun handlePermissionGranted(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        onPermissionGranted(activity)
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(
        activity: FragmentActivity,
        callback: PermissionServiceProvider.RequestCallback?,
        permission: PermissionServiceProvider.Permission
    ) {
        // The callback hears of the denial before the dialog appears, so it does not wait for the
        // user's choice in the dialog.
        callback?.onDenied(permission)
        // The when has only an else branch, so every request code gets the same title and text.
        val (titleText, descText) = when (permission.getRequestCode()) {
            else -> PermissionText.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_title) to PermissionText.getString(R.string.driver_sdk_permission_description_background_denied_state_phone_default)
        }
        // The "not open" button has a null action; the "go open" button calls
        // openPermissionSetting with the same permission and callback.
        showPermissionDialog(
            activity,
            titleText,
            descText,
            PermissionText.getString(R.string.not_open),
            null,
            PermissionText.getString(R.string.go_open),
            Runnable { openPermissionSetting(activity, permission, callback) }
        )
    }

    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        val (titleText, descText) = when (permission.getRequestCode()) {
            else -> "设备权限使用说明" to "用于检测您的设备是否被盗，保障人车一致和账号安全"
        }
        showPermissionDescription(activity, titleText, descText)
    }

    /**
     * Each call builds a new descriptor object with scene 6 and request code H5_TAKE.
     */
    override fun getOnH5Take(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getCheckerClz(): Class<PhoneInfoPermission> = PhoneInfoPermission::class.java

            override fun getScene(): Int = 6

            override fun getRequestCode(): Int = H5_TAKE

            override fun getString(): String = Manifest.permission.READ_PHONE_STATE

            override fun checkOnPageStarted(): Boolean = false

            override fun isCompulsive(): Boolean = false

            override fun getDesc(): String = "读取设备信息"
        }
    }

    companion object {
        const val H5_TAKE = 0

        /**
         * A lazy delegate with the default mode is synchronized, so every thread gets the same
         * instance.
         */
        private val instance: PhoneInfoPermission by lazy { PhoneInfoPermission() }

        @JvmStatic
        fun get(): PhoneInfoPermission = instance
    }
}
