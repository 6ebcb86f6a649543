/*
 * Requests write access to external storage for two scenes, scanning a QR code and saving an image
 * from an H5 page, by handing out permission descriptors and reacting to the request outcome. Each
 * descriptor names SdCardPermission as its checker class, so outcomes for either scene reach the
 * same handlers here. A grant is only passed to the callback. A denial is passed on and then
 * followed by a dialog offering the settings screen.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.foundation.permission.PermissionHolder
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.ResourceUtils

class SdCardPermission : AbsPermission(), PermissionServiceProvider.SdCardPermission {
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: PermissionServiceProvider.Permission) {
        // Both scenes show the same title and message from PermissionHolder, whatever permission
        // is passed.
        showRequestDesc(activity, PermissionHolder.getRequestDescTitle(), PermissionHolder.getRequestDescMessage())
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        callback?.onGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionServiceProvider.RequestCallback?, permission: PermissionServiceProvider.Permission) {
        // The callback hears of the denial before the dialog appears; with a null callback only
        // the dialog shows.
        callback?.onDenied(permission)
        // Explain the denial and offer to open the permission settings
        showPermissionDialog(
            activity,
            PermissionHolder.getPermissionTitle(),
            PermissionHolder.getPermissionMessage(),
            ResourceUtils.getString(R.string.not_open),
            positiveText = ResourceUtils.getString(R.string.go_open),
            positiveAction = Runnable { openPermissionSettings(activity, permission, callback) }
        )
    }

    override fun getOnScanQrCode(): PermissionServiceProvider.Permission {
        // A new descriptor is built on each call; both descriptors share request code 5 and differ
        // only in scene and page-start checking.
        return object : PermissionServiceProvider.Permission {
            override fun getString(): String = Manifest.permission.WRITE_EXTERNAL_STORAGE
            override fun getDesc(): String = "存储"
            override fun getScene(): Int = SCENE_SCAN_QR_CODE
            override fun getRequestCode(): Int = 5
            override fun getCheckerClz(): Class<SdCardPermission> = SdCardPermission::class.java
            /**
             * Only the QR-code descriptor reports true here; the H5 one reports false.
             */
            override fun checkOnPageStarted(): Boolean = true
            override fun isCompulsive(): Boolean = false
        }
    }

    override fun getOnH5TakePic(): PermissionServiceProvider.Permission {
        return object : PermissionServiceProvider.Permission {
            override fun getString(): String = Manifest.permission.WRITE_EXTERNAL_STORAGE
            override fun getDesc(): String = "存储"
            override fun getScene(): Int = SCENE_SAVE_IMAGE
            override fun getRequestCode(): Int = 5
            override fun getCheckerClz(): Class<SdCardPermission> = SdCardPermission::class.java
            override fun checkOnPageStarted(): Boolean = false
            override fun isCompulsive(): Boolean = false
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val instance: SdCardPermission by lazy { SdCardPermission() }

        @JvmStatic
        fun getInstance(): SdCardPermission = instance

        /**
         * 场景: 保存图片
         */
        const val SCENE_SAVE_IMAGE = 0

        /**
         * 场景: 扫码
         */
        const val SCENE_SCAN_QR_CODE = 1
    }
}
