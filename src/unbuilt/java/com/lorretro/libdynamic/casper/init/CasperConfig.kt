/*
 * Holds the feed request settings: the host, the extra parameters and an optional custom HTTP
 * delegate.
 */
package com.lorretro.libdynamic.casper.init

import com.lorretro.libdynamic.net.DynamicNet

class CasperConfig @JvmOverloads constructor(
        //Feed请求HOST；
        var casperHost: String,
        //Feed请求额外参数；
        var casperFeedExtensions: MutableMap<String, Any?>? = mutableMapOf(),
        //自定义Feed请求Delegate；
        var casperHttpDelegate: DynamicNet.CasperHttpDelegate? = null
) {
    // 以当前配置创建新的实例
    fun build(): CasperConfig {
        // Passes the same map reference, so later edits to the extensions map show up in both
        // instances.
        return CasperConfig(casperHost, casperFeedExtensions, casperHttpDelegate)
    }
}
