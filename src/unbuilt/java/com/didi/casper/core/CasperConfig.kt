/*
 * Bundles the context with network and cache settings; the disk cache defaults to the app cache
 * directory, and construction stores the application context globally.
 */
package com.didi.casper.core

import android.content.Context
import com.didi.casper.core.base.util.BaseUtil

class CasperConfig(
        val context: Context,

        val netConfig: CasperNetConfig = CasperNetConfig(),

        val cacheConfig: CasperCacheConfig = CasperCacheConfig(context.cacheDir.absolutePath)) {
    init {
        BaseUtil.setContext(context.applicationContext)
    }
}
