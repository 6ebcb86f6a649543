/*
 * Gives the audio player static access to the request-environment and TTS services, fetching each
 * singleton lazily on first use. Callers can read the driver API URL, cancel a TTS task by id, or
 * start playback. Both play methods forward the same arguments to one playTts call and return its
 * Int result.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider

internal class SpiDepsApi {

    companion object {
        private val reqEnv: RequestEnvService by lazy {
            RequestEnvService.getInstance()
        }
        private val ttsService: TTService by lazy {
            TTService.getInstance()
        }

        @JvmStatic
        fun getApiV1DriverUrl() = reqEnv.apiV1DriverUrl

        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // Fetches the TTS instance on every call instead of reusing the lazy field.
            TTService.getInstance().cancelTask(taskId)
        }
        @JvmStatic
        fun playTtsFromDmc(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun playTtsFromTrip(
            voiceData: ByteArray,
            @TTServiceProvider.Priority priority: Int,
            listener: TTServiceProvider.Listener,
            msgId: String,
            extInfo: String?
        ): Int {
            return ttsService.playTts(voiceData, priority, listener, msgId, extInfo)
        }

    }
}
