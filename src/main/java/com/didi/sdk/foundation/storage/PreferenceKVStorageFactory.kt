package com.didi.sdk.foundation.storage

import android.app.Application
import android.content.Context

/**
 * KVStorage 工厂实现，始终使用SharedPreferencesStorage储存。
 */
class PreferenceKVStorageFactory : KVStorageFactoryI {

    companion object {
        @JvmStatic
        private lateinit var mContext: Context

        @Volatile
        private var initialized = false

        /**
         * MUST run before use any KVStorage in your app, suggest in multi-process mode, main process can call it.
         */
        @JvmStatic
        fun init(appContext: Application) {
            // Only the first call takes effect; later calls, even with another Application, return
            // here. The flag is set before initialization, so a racing second caller may return
            // before mContext is assigned.
            if (initialized) return
            initialized = true
            mContext = appContext.applicationContext
        }
    }

    override fun create(name: String): KVStorage {
        // Throws if init has not run, because mContext is lateinit and unset.
        return SharedPreferencesStorage(name, mContext)
    }
}
