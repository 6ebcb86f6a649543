/*
 * Runs business initialization on each call and, on first setup only, gives the shared audio
 * recorder a slice listener whose slice length comes from the recorder config.
 */
package com.peltelin.driver.init.audiorecorder

import android.app.Application

import com.didi.sdk.business.api.BusinessInitializer
import com.didi.sdk.business.api.BusinessService
import com.didi.sdk.business.audiorecorder.AudioRecordHelper
import com.didi.sdk.business.audiorecorder.recorder.AudioRecorder

class BusinessAudioRecorder {
    companion object {
        @JvmStatic
        fun init(app: Application) {
            BusinessInitializer.init()

            val recorderService = BusinessService.getInstance()
            // The early return skips the listener once the business service reports it is
            // initialized, but BusinessInitializer.init() above still runs on every call.
            if (recorderService.isInitialized) {
                return
            }

            // If the helper has no recorder, no listener is set.
            AudioRecordHelper.get().recorder?.setSliceListener(object : AudioRecorder.SliceListener {
                // The config is read on each call, so a changed sliceMinutes affects later slices;
                // for example, 3 gives 180000.
                override fun sliceFile(): Long {
                    val iConfig = AudioRecordHelper.get().config
                    // configured slice length in minutes (default 5), returned in milliseconds
                    return 60000L * (iConfig?.sliceMinutes ?: 5)
                }
            })
        }
    }
}
