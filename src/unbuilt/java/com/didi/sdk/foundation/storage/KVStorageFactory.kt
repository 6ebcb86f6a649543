/*
 * Builds named KVStorage instances and picks MMKV or SharedPreferences storage on each create call
 * from a remote toggle. The companion holds one application context shared by every factory
 * instance. init must run before create, because create reads the lateinit context and MMKV must
 * be initialized before use.
 */
package com.didi.sdk.foundation.storage

import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV

/**
 * KVStorage 工厂实现，根据开关使用MMKV或SharedPreferences储存。
 */
open class KVStorageFactory : KVStorageFactoryI {

    companion object {
        private lateinit var mContext: Context

        @Volatile
        private var initialized = false

        /**
         * MUST run before use any KVStorage in your app, suggest in multi-process mode, main process can call it.
         */
        @JvmStatic
        fun init(appContext: Context) {
            // Repeat calls return here, which keeps the first context and skips a second
            // MMKV.initialize.
            if (initialized) return
            Log.e("StorageLog", "KVStorageFactory init")
            initialized = true
            mContext = appContext.applicationContext
            // initialize returns the MMKV root directory path, which is logged at debug level.
            val path = MMKV.initialize(mContext)
            SpiDepsApi.logDebug("KVStorageFactory mmkv init: $path")
        }
    }
    override fun create(name: String): KVStorage {
        // The toggle is read on every call, so the same name can get a different backend if the
        // toggle changes between calls.
        if (Toggles.shouldSwitchToMMKV()) {
            val mmkvStorage = MMKVStorage(name, mContext)

            Log.e("StorageLog", "KVStorageFactory create MmkvStorage: $name")

            return mmkvStorage
        } else {
            val sharedPreferencesStorage = SharedPreferencesStorage(name, mContext)

            Log.e("StorageLog", "KVStorageFactory create SharedPreferencesStorage: $name")

            return sharedPreferencesStorage
        }
    }
}
