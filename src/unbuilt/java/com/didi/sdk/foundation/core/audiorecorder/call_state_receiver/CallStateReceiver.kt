/*
 * Decides whether the phone is in a call by reading TelephonyManager.callState. It falls back to
 * sCurrCallState when the context or manager is null or when reading the state throws.
 */
package com.didi.sdk.foundation.core.audiorecorder.call_state_receiver

import android.content.Context
import android.telephony.TelephonyManager
import com.didi.sdk.foundation.core.audiorecorder.AudioRecorder
import com.peltelin.driver.util.SystemServiceUtil

/**
 * 用于检测通话状态
 */
class CallStateReceiver {

    companion object {
        /**
         * Nothing in this class reassigns this, so the fallback stays IDLE and yields false.
         */
        private var sCurrCallState = TelephonyManager.CALL_STATE_IDLE

        fun isCalling(context: Context?): Boolean {
            // A null context gives a null manager, so the fallback state is used.
            val manager = context?.applicationContext?.run {
                SystemServiceUtil.getSystemService(this, Context.TELEPHONY_SERVICE) as? TelephonyManager
            }
            var callState = sCurrCallState
            if (manager != null) {
                // Any exception is swallowed, leaving callState at the fallback value.
                try {
                    callState = manager.callState
                    AudioRecorder.logger.getLogger().log("CallStateReceiver -> 通话状态：$callState")
                } catch (e: Exception) { }
            }
            // OFFHOOK or RINGING counts as calling, while IDLE returns false.
            return callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_RINGING
        }
    }
}
