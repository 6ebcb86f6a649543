/*
 * Builds MMKV-backed key-value stores by name; a one-time static init stores the application
 * context and starts MMKV, and must run before create.
 */
package com.didi.sdk.foundation.storage

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

open class MMKVStorageFactory : KVStorageFactoryI {

    override fun create(name: String): KVStorage {
        // Reading mContext before init has run throws, since it is lateinit.
        return MMKVStorage(name, mContext)
    }

    companion object {
        @Volatile
        private var mInit = false

        @JvmStatic
        protected lateinit var mContext: Context

        @JvmStatic
        fun init(appContext: Application) {
            // Later calls do nothing, so the first context is kept.
            if (!mInit) {
                mInit = true
                mContext = appContext.applicationContext
                val rootDir = MMKV.initialize(appContext)
                StorageDepsApi.logWarning("MMKVStorageFactory mmkv init: $rootDir")
            }
        }
    }
}
