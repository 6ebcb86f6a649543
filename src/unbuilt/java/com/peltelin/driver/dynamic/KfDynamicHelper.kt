/*
 * Builds a KfDynamicConfig for the application with this package's BridgeDelegate, adapter and
 * provider, then hands it to KfDynamic.init.
 */
package com.peltelin.driver.dynamic

import android.app.Application

import com.lorretro.libdynamic.KfDynamic
import com.lorretro.libdynamic.KfDynamicConfig

object KfDynamicHelper {

    fun init(app: Application) {
        KfDynamic.init(
            KfDynamicConfig.Builder(app)
                .setBridgeDelegate(BridgeDelegate())
                .setAdapter(KfDynamicAdapter())
                .setProvider(KfDynamicProvider())
                .build()
        )
    }
}
