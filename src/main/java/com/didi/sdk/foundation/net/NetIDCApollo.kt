/*
 * Exposes a static IDC traversal switch whose only answer is false.
 */
package com.didi.sdk.foundation.net

import kotlin.jvm.JvmStatic

/**
 * IDC 遍历动态开关
 */
class NetIDCApollo {

    companion object {

        // 默认关闭
        @JvmStatic
        fun isAllow(): Boolean {
            return false
        }
    }
}
