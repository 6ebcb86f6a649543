/*
 * Manages the RECORD_AUDIO permission for four scenes and reacts to each grant or denial result.
 * Every scene is described by a Permission object that uses request code 4, and the objects differ
 * in scene code, whether the check runs when a page starts, and whether it is compulsive. On a
 * result, an event is reported on the calling thread, and then work moves to the UI thread. There
 * the callback is notified and a scene-specific denial dialog is closed or opened; that dialog's
 * buttons report events and can open settings. Open dialogs are kept per scene, so a later result
 * for the same scene dismisses the earlier dialog.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ChucheManager
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PermissionRequests
import com.didi.sdk.business.api.RecordService
import com.didi.sdk.foundation.permission.PermissionChecker
import com.didi.sdk.foundation.permission.PermissionHolder
import com.didi.sdk.foundation.permission.PermissionStrings
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.utils.ThreadUtils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class RecordPermission : AbsPermission(), PermissionRequests.RecordPermission {

    /**
     * Posted with a delay when the SCENE_START_RECORD denial dialog appears, and removed by either
     * of that dialog's buttons. So event 12 "5" is reported only if the delay passes without a
     * button press.
     */
    private val tripDialogTimeoutTask = Runnable { trackRecordEvent(12, "5") }

    //场景 -> dialog
    private val dialogs = WeakHashMap<Int, WeakReference<DialogFragment>>()

    /**
     * Each read builds a new anonymous object, so callers should tell permissions apart by scene
     * rather than by identity. This scene is checked when a page starts and is not compulsive.
     */
    override val onStartOff: PermissionRequests.Permission
        get() = object : PermissionRequests.Permission {
            override val checkerClz: Class<*>
                get() = RecordPermission::class.java
            override val requestCode: Int
                get() = 4
            override val scene: Int
                get() = SCENE_START_OFF
            override val desc: String
                get() = Manifest.permission.RECORD_AUDIO
            override val string: String
                get() = "麦克风"
            override val checkOnPageStarted: Boolean
                get() = true
            override val compulsive: Boolean
                get() = false
        }
    /**
     * Same settings as onStartOff except the scene code: checked on page start, not compulsive.
     */
    override val onListeningOrder: PermissionRequests.Permission
        get() = object : PermissionRequests.Permission {
            override val checkerClz: Class<*>
                get() = RecordPermission::class.java
            override val requestCode: Int
                get() = 4
            override val scene: Int
                get() = SCENE_LISTENING_ORDER
            override val desc: String
                get() = Manifest.permission.RECORD_AUDIO
            override val string: String
                get() = "麦克风"
            override val checkOnPageStarted: Boolean
                get() = true
            override val compulsive: Boolean
                get() = false
        }
    /**
     * Differs from onListeningOrder only in its scene code and in being compulsive.
     */
    override val onStartRecord: PermissionRequests.Permission
        get() = object : PermissionRequests.Permission {
            override val checkerClz: Class<*>
                get() = RecordPermission::class.java
            override val requestCode: Int
                get() = 4
            override val scene: Int
                get() = SCENE_START_RECORD
            override val desc: String
                get() = Manifest.permission.RECORD_AUDIO
            override val string: String
                get() = "麦克风"
            override val checkOnPageStarted: Boolean
                get() = true
            override val compulsive: Boolean
                get() = true
        }
    /**
     * The only scene not checked when a page starts; it is compulsive like SCENE_START_RECORD.
     */
    override val onJsCall: PermissionRequests.Permission
        get() = object : PermissionRequests.Permission {
            override val checkerClz: Class<*>
                get() = RecordPermission::class.java
            override val requestCode: Int
                get() = 4
            override val scene: Int
                get() = SCENE_JS_CALL
            override val desc: String
                get() = Manifest.permission.RECORD_AUDIO
            override val string: String
                get() = "麦克风"
            override val checkOnPageStarted: Boolean
                get() = false
            override val compulsive: Boolean
                get() = true
        }

    /**
     * Scene-independent: the answer comes from the app context supplied by ContextProviderService,
     * not from the activity.
     */
    override fun checkSelfPermission(): Boolean {
        return PermissionChecker.checkSelfPermission(
            ContextProviderService.getInstance().context, Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * The permission argument is ignored. The default callback and default permission from
     * PermissionHolder are used, so the dialog cleared is the one for the default permission's
     * scene.
     */
    override fun handlePermissionGranted(activity: FragmentActivity, permission: PermissionRequests.Permission) {
        handlePermissionGranted(
            activity,
            PermissionHolder.defaultCallback(),
            PermissionHolder.defaultPermission()
        )
    }

    override fun handlePermissionGranted(activity: FragmentActivity, callback: PermissionRequests.PermissionCallback?, permission: PermissionRequests.Permission) {
        // Reported immediately on the caller's thread; the callback and dialog work below are
        // deferred to the UI thread.
        trackRecordEvent(4, "1")
        ThreadUtils.runOnUiThread {
            callback?.onPermissionGranted(permission)
            // Closes any denial dialog still open for this scene, for example after the user
            // granted the permission in settings.
            clearRelatedDialog(permission)
        }
    }

    override fun handlePermissionDenied(activity: FragmentActivity, callback: PermissionRequests.PermissionCallback?, permission: PermissionRequests.Permission) {
        // Reported before the UI-thread hop, with "0" marking denial where the grant path uses
        // "1".
        trackRecordEvent(4, "0")
        ThreadUtils.runOnUiThread {
            // Dismisses the scene's old dialog first. The show helpers below clear again, which
            // then finds no entry and does nothing.
            clearRelatedDialog(permission)
            var dialog: DialogFragment? = null
            // The callback hears about the denial before any dialog is shown, and it is still
            // called when no dialog appears.
            callback?.onPermissionDenied(permission)

            when (permission.scene) {
                SCENE_START_OFF -> {
                    // showDialog may return null. In that case event 6 is reported with "0"
                    // instead of "2", and the error-card event is skipped.
                    dialog = showAutoEndOffDialog(activity, callback, permission)
                    if (dialog != null) {
                        trackRecordEvent(6, "2")
                        ErrorReporter.getInstance().trackEvent(
                            "kf_home_orderInErrCard_sw", mapOf("page" to "home")
                        )
                    } else {
                        trackRecordEvent(6, "0")
                    }
                }
                SCENE_LISTENING_ORDER -> {
                    dialog = showListeningOrderDialog(activity, callback, permission)
                    // The online state is switched whether or not a dialog could be shown.
                    ChucheManager.getInstance().setOnlineState(OnlineStateServiceProvider.OnlineStateServiceProviderState.recordingState())
                    if (dialog != null) {
                        trackRecordEvent(7, "2")
                    } else {
                        trackRecordEvent(7, "0")
                    }
                }
                SCENE_START_RECORD -> {
                    dialog = showStartRecordDeniedDialog(activity, callback, permission)
                    if (dialog != null) {
                        trackRecordEvent(12, "2")
                        // Without an audio record config, no timeout is posted, so event 12 "5"
                        // can never fire for this dialog.
                        val audioRecordConfig =
                            RecordService.getInstance().audioRecordConfig
                        audioRecordConfig?.let {
                            val timeoutMillis =
                                getTripTimeoutMillis(it)
                            ThreadUtils.postDelayed(tripDialogTimeoutTask, timeoutMillis)
                        }
                    } else {
                        trackRecordEvent(12, "0")
                    }
                }
                // Unlike the other scenes, a JS-call denial reports no events here.
                SCENE_JS_CALL -> {
                    dialog = showTripRecordDeniedDialog(activity, callback, permission)
                }
            }
            // Only a shown dialog is remembered. It replaces any earlier entry for the scene, and
            // the weak reference lets the fragment be collected once it is gone.
            if (dialog != null) {
                dialogs[permission.scene] = WeakReference(dialog)
            }
        }
    }

    /**
     * Cancel reports event 6 "3". The settings button reports 6 "4" and then hands the activity,
     * permission and callback to goToSettings.
     */
    private fun showAutoEndOffDialog(
        activity: FragmentActivity,
        callback: PermissionRequests.PermissionCallback?,
        permission: PermissionRequests.Permission
    ): DialogFragment? {
        clearRelatedDialog(permission)
        return showDialog(
            activity,
            PermissionHolder.dialogTitle(),
            PermissionHolder.startOffContent(),
            PermissionStrings.getString(R.string.cancel),
            Runnable {
                trackRecordEvent(6, "3")
            },
            PermissionStrings.getString(R.string.go_to_settings_page),
            Runnable {
                trackRecordEvent(
                    6,
                    "4"
                )
                goToSettings(activity, permission, callback)
            }
        )
    }

    /**
     * Mirrors showAutoEndOffDialog with listening-order content and event type 7.
     */
    private fun showListeningOrderDialog(
        activity: FragmentActivity,
        callback: PermissionRequests.PermissionCallback?,
        permission: PermissionRequests.Permission
    ): DialogFragment? {
        clearRelatedDialog(permission)
        return showDialog(
            activity,
            PermissionHolder.dialogTitle(),
            PermissionHolder.listeningOrderContent(),
            PermissionStrings.getString(R.string.cancel),
            Runnable {
                trackRecordEvent(7, "3")
            },
            PermissionStrings.getString(R.string.go_to_settings_page),
            Runnable {
                trackRecordEvent(
                    7,
                    "4"
                )
                goToSettings(activity, permission, callback)
            }
        )
    }

    /**
     * Both buttons remove the pending timeout task before reporting, so event 12 "5" cannot follow
     * a button press.
     */
    private fun showStartRecordDeniedDialog(
        activity: FragmentActivity,
        callback: PermissionRequests.PermissionCallback?,
        permission: PermissionRequests.Permission
    ): DialogFragment? {
        clearRelatedDialog(permission)
        return showDialog(
            activity,
            PermissionHolder.dialogTitle(),
            PermissionHolder.startRecordContent(),
            PermissionStrings.getString(R.string.cancel),
            Runnable {
                BusinessLogger.getInstance().log("AudioRecordHelper -- > DenyFullRecordDlg --> cancel()")
                trackRecordEvent(12, "3")
                ThreadUtils.removeCallbacks(tripDialogTimeoutTask)
            },
            PermissionStrings.getString(R.string.go_to_settings_page),
            Runnable {
                BusinessLogger.getInstance().log("AudioRecordHelper -- > DenyFullRecordDlg --> set()")
                trackRecordEvent(12, "4")
                ThreadUtils.removeCallbacks(tripDialogTimeoutTask)
                goToSettings(activity, permission, callback)
            }
        )
    }

    /**
     * Uses its own title and content strings and passes no cancel action, so cancelling here
     * reports no event.
     */
    private fun showTripRecordDeniedDialog(
        activity: FragmentActivity,
        callback: PermissionRequests.PermissionCallback?,
        permission: PermissionRequests.Permission
    ): DialogFragment? {
        clearRelatedDialog(permission)
        return showDialog(
            activity,
            PermissionStrings.getString(R.string.kf_mic_permission_tips_dialog_title),
            PermissionStrings.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check),
            PermissionStrings.getString(R.string.cancel),
            confirmText = PermissionStrings.getString(R.string.go_to_settings_page),
            confirmAction = Runnable { goToSettings(activity, permission, callback) })
    }

    /**
     * The entry is removed before dismissing, so the scene is forgotten even when the fragment was
     * already collected. dismissAllowingStateLoss avoids a failure when the activity's state has
     * already been saved.
     */
    override fun clearRelatedDialog(permission: PermissionRequests.Permission) {
        val dialogRef = dialogs[permission.scene]
        if (dialogRef != null) {
            dialogs.remove(permission.scene)
            dialogRef.get()?.dismissAllowingStateLoss()
        }
    }

    companion object {

        /**
         * by lazy defaults to synchronized initialisation, so concurrent first calls to get()
         * share one instance.
         */
        private val instance by lazy { RecordPermission() }

        @JvmStatic
        fun get(): RecordPermission = instance

        /**
         * Does nothing when RecordService has no event reporter.
         */
        fun trackRecordEvent(type: Int, param: String) {
            RecordService.getInstance().eventReporter?.reportEvent(type, param)
        }

        /**
         * Scene codes 0 to 3 are both the keys of the dialog map and the branches matched in
         * handlePermissionDenied.
         */
        const val SCENE_START_OFF = 0//开车
        /**
         * Its value 1 must stay distinct from the other scene codes because scenes key the dialog
         * map.
         */
        const val SCENE_LISTENING_ORDER = 1//听单
        /**
         * A denial in this scene is the only one that schedules tripDialogTimeoutTask.
         */
        const val SCENE_START_RECORD = 2//后台录音
        /**
         * Permissions with this scene get a dialog but report no events on denial.
         */
        const val SCENE_JS_CALL = 3//js

    }

}
