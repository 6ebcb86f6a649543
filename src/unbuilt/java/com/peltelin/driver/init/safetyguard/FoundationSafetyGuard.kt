/*
 * Sets up the safety guard manager like the business variant, then prepares an icon attach helper
 * that activities reach through guardIcon. The object holds one helper: init gives it the
 * application, and DriverGuardIcon forwards each attach and detach call to that same instance
 * after logging it.
 */
package com.peltelin.driver.init.safetyguard

import android.app.Activity
import android.app.Application

import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.business.api.RecordServiceProvider
import com.didi.sdk.tools.utils.ActivityUtils
import com.peltelin.driver.init.audiorecorder.FoundationAudioRecorder
import com.peltelin.driver.util.HostProvider
import com.ride.sdk.safetyguard.api.SafetyGuardMgr

object FoundationSafetyGuard {

    /**
     * The same helper instance is passed to guardIcon, so the helper that init prepares is the one
     * attach and detach use.
     */
    private val helper = GuardIconAttachHelper()

    val guardIcon = DriverGuardIcon(helper)

    fun init(app: Application) {
        FoundationAudioRecorder.log("FoundationSafetyGuard init")
        SafetyGuardMgr.init(
            app, 1, ActivityUtils.getAppId(app), BusinessConfig.getInstance().appKey
        )
        SafetyGuardMgr.setHost(HostProvider.getHost())

        // Helper setup runs last, after the manager and host are set.
        helper.init(app)
    }

    /**
     * Holds no state of its own beyond the injected helper.
     */
    class DriverGuardIcon(
        private val helper: GuardIconAttachHelper
    ) {

        fun attach(activity: Activity) {
            FoundationAudioRecorder.log("FoundationSafetyGuard DriverGuardIcon -> attach")

            helper.attachGuardIcon(activity)
        }

        /**
         * Same as the single-argument attach, but the helper also receives the layout params.
         */
        fun attach(activity: Activity, layoutParams: RecordServiceProvider.FloatWindowConfig.LayoutParams) {
            FoundationAudioRecorder.log("FoundationSafetyGuard DriverGuardIcon -> attach2")

            helper.attachGuardIcon(activity, layoutParams)
        }

        fun detach(activity: Activity) {
            FoundationAudioRecorder.log("FoundationSafetyGuard DriverGuardIcon -> detach")

            helper.detachGuardIcon(activity)
        }
    }
}
