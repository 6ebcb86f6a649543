/*
 * Starts the app. It stores itself for getInstance, then sets up preference storage, the toggle
 * service and the push centre, in that order.
 */
package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.foundation.storage.PreferenceKVStorageFactory
import com.didi.sdk.foundation.push.didi.DiPushCenter

/** The app's start: the Application that the manifest names. */
class DriverApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so getInstance already works during the setup calls below; before this line
        // the lateinit is unset and getInstance throws.
        instance = this
        PreferenceKVStorageFactory.init(this)
        ToggleService.getInstance().init(this)
        DiPushCenter.run { init(this@DriverApplication); start() }
    }

    companion object {
        private lateinit var instance: DriverApplication

        @JvmStatic
        fun getInstance(): DriverApplication = instance
    }
}
