/*
 * Holds cache limits and optional memory and disk cache classes, taking any limit not passed in
 * from the casper_sdk_config remote config when the object is built. The ignoreCache flag is not
 * kept in the object: each read goes to local storage in debug apps, or to remote config
 * otherwise.
 */
package com.didi.casper.core

import com.didi.casper.core.base.protocol.ConfigProtocol
import com.didi.casper.core.base.util.BaseUtil
import com.didi.casper.core.loader.protocol.CALoaderDiskCacheProtocol
import com.didi.casper.core.loader.CALoaderMemoryCacheProtocol
import com.didi.casper.core.util.SpHelper

class CasperCacheConfig(
        val diskCachePath: String,

        val maxMemoryCount: Int =
                ConfigProtocol.get("casper_sdk_config", "cache_max_memory_cost", 200),

        val maxDiskSize: Int =
                ConfigProtocol.get("casper_sdk_config", "cache_max_disk_size", 200),

        // Configured in days, stored in milliseconds
        val maxDiskAge: Long =
                ConfigProtocol.get("casper_sdk_config", "cache_disk_age", 30) * 24 * 60 * 60 * 1000L,

        val memoryCacheClass: Class<out CALoaderMemoryCacheProtocol>? = null,

        val diskCacheClass: Class<out CALoaderDiskCacheProtocol>? = null
) {
    // Debug apps read the local override; others use the remote config value
    var ignoreCache: Boolean
        get() = if (BaseUtil.isDebugApp(BaseUtil.getContext())) {
            SpHelper.getInstance().getBoolean("ca_debug_ignore_cache", false)
        } else {
            ConfigProtocol.get("casper_sdk_config", "cache_ignore_cache", false)
        }
        set(value) {
            SpHelper.getInstance().setBoolean("ca_debug_ignore_cache", value)
        }
}
