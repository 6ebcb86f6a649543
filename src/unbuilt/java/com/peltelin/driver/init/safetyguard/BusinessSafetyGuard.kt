/*
 * Logs through the audio recorder's log and initializes the safety guard manager with the app, its
 * id and the configured app key, then sets the host from HostProvider.
 */
package com.peltelin.driver.init.safetyguard

import android.app.Application

import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.tools.utils.ActivityUtils
import com.peltelin.driver.init.audiorecorder.FoundationAudioRecorder
import com.peltelin.driver.util.HostProvider
import com.ride.sdk.safetyguard.api.SafetyGuardMgr

class BusinessSafetyGuard {

    companion object {

        @JvmStatic
        fun init(app: Application) {
            FoundationAudioRecorder.log("BusinessSafetyGuard init")

            SafetyGuardMgr.init(
                app, 1, ActivityUtils.getAppId(app), BusinessConfig.getInstance().appKey
            )
            SafetyGuardMgr.setHost(HostProvider.getHost())
        }
    }
}
