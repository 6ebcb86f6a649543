/*
 * Supplies the camera permission as a lazily created singleton that exposes one Permission
 * descriptor per usage scene (H5 photo, scan code, face verify). All three descriptors request
 * Manifest.permission.CAMERA with request code 3, and they differ only in scene and in whether the
 * permission is compulsive. When a request is answered, the base AbsPermission dispatches to the
 * handlers here: a grant goes straight to the callback, and a denial shows a two-button dialog
 * built from PermissionHolder.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.PermissionHolder
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R

/**
 * 相机权限
 */
class CameraPermission : AbsPermission(), PermissionServiceProvider.CameraPermission {

    /**
     * Scene ids returned by each descriptor's getScene, so one CameraPermission checker can tell
     * its three uses apart.
     */
    companion object {
        const val SCENE_H5_TAKE_PIC = 0
        const val SCENE_FACE_VERITY = 1
        const val SCENE_SCAN_CODE = 2

        /**
         * 单例
         */
        private val instance: CameraPermission by lazy {
            // Created on first get() and synchronized by the default lazy mode, so every caller
            // shares this one instance.
            CameraPermission()
        }

        /**
         * 单例
         */
        @JvmStatic
        fun get(): CameraPermission {
            return instance
        }
    }

    /**
     * 相机,使用于H5页面拍照功能
     */
    override fun getOnH5TakePic(): Permission {
        // A new anonymous object is built on every call, so two results are equal in content but
        // never the same reference.
        return object : Permission {
            override fun getDesc(): String {
                return "相机"
            }

            override fun getString(): String {
                return Manifest.permission.CAMERA
            }

            override fun getRequestCode(): Int {
                // The same code 3 is used for all three scenes, so the request code alone cannot
                // identify the scene; getScene does.
                return 3
            }

            override fun getScene(): Int {
                return SCENE_H5_TAKE_PIC
            }

            override fun isCompulsive(): Boolean {
                return true
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

        }
    }

    /**
     * Shows no description and reports a grant at once, using the callback and permission stored
     * in PermissionHolder rather than the permission argument.
     */
    override fun performShowPermissionRequestDesc(activity: FragmentActivity, permission: Permission) {
        handlePermissionGranted(activity, PermissionHolder.getCallback(), PermissionHolder.getPermission())
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: RequestCallback?, permission: Permission) {
        callback?.onPermissionGranted(permission)
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: RequestCallback?, permission: Permission) {
        // Negative button reports the denial to the callback; the positive button sends the user
        // to the permission settings with the same callback.
        performShowPermissionRequestDesc(
            activity,
            PermissionHolder.getDenyDialog(),
            PermissionHolder.getDenyDialogDesc(),
            PermissionUtils.getString(R.string.not_open),
            Runnable { callback?.onPermissionDenied(permission) },
            PermissionUtils.getString(R.string.go_open),
            Runnable { openPermissionSettings(activity, permission, callback) })
    }

    override fun getOnScanCode(): Permission {
        return object : Permission {
            override fun getDesc(): String {
                return "相机"
            }

            override fun getString(): String {
                return Manifest.permission.CAMERA
            }

            override fun getRequestCode(): Int {
                return 3
            }

            override fun getScene(): Int {
                return SCENE_SCAN_CODE
            }

            override fun isCompulsive(): Boolean {
                return true
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

        }
    }

    override fun getOnFaceVerify(): Permission {
        return object : Permission {
            override fun getDesc(): String {
                return "相机"
            }

            override fun getString(): String {
                return Manifest.permission.CAMERA
            }

            override fun getRequestCode(): Int {
                return 3
            }

            override fun getScene(): Int {
                return SCENE_FACE_VERITY
            }

            override fun isCompulsive(): Boolean {
                // Face verification is the only camera scene marked non-compulsive; the H5 and
                // scan-code scenes return true.
                return false
            }

            override fun getCheckerClz(): Class<CameraPermission> {
                return CameraPermission::class.java
            }

            override fun checkOnPageStarted(): Boolean {
                return false
            }

        }
    }

}
