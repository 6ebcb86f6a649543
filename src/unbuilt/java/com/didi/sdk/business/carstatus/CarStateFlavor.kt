/*
 * Applies an online-status response to CarStateManager and checks microphone access.
 * handleGetOnlineResponse uses data only when errno is 0. It then either forces a state change or
 * records the online flag, sets a status and sends a broadcast. performCheckMicPermission either
 * starts recording or runs a permission check, depending on audio mode.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.BusinessService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.RecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorder
import com.didi.sdk.foundation.tools.BroadcastUtil

class CarStateFlavor {

    companion object {
        /**
         * Returns null when resp is null, errno is not 0 or data is null. Otherwise it returns the
         * value of the last call in whichever branch runs.
         */
        @JvmStatic
        fun handleGetOnlineResponse(
            resp: OnlineStateServiceProvider.GetOnlineStatusResponse?
        ): Any? =
            resp?.takeIf { it.errno == 0 }
                ?.data
                ?.let { data ->
                    CarStateManager.getInstance().run {
                        // When needOffline is 1, it takes precedence: setOnline, the status update
                        // and the broadcast are all skipped.
                        if (data.needOffline == 1) {
                            changeState(
                                false,
                                3,
                                99,
                                true,
                                false,
                                false
                            )
                        } else {
                            setOnline(data.isOnline == 1)
                            // The same isStartOff flag picks both this status (9999 or 10000) and
                            // the broadcast action below, so the two branches have to change
                            // together.
                            OnlineStateService.getInstance()
                                .setStatus(
                                    if (isStartOff) 9999 else 10000
                                )
                            val action = if (isStartOff) {
                                "action_start_off_success"
                            } else {
                                "action_car_status_off"
                            }
                            // Receivers of either action get isRecordPermission in the extra named
                            // recordProtocolFlag.
                            BroadcastUtil.sendSystemBroadcast(action, { it.putExtra(
                                "recordProtocolFlag",
                                data.isRecordPermission
                            ) })
                        }
                    }
                }

        @JvmStatic
        fun performCheckMicPermission() {
            // 语音模式下，直接尝试录音
            // 非语音模式，用通用API判定录音权限
            if (BusinessService.getInstance().isAudioMode) {
                AudioRecorder.getInstance().startRecord(
                    1,
                    ContextProviderService.getInstance().context, null
                )
            } else {
                // Any current RecordService serving is cancelled before the permission check; if
                // serving is null, the cancel is skipped.
                RecordService.getInstance().serving?.cancel()
                PermissionService.getInstance().checkPermission(
                    PermissionService.getInstance().recordPermission.permission, null
                )
            }
        }
    }

}
