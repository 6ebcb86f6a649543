/*
 * Resolves string resources through the app context that ContextProviderService holds.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ContextProviderService

/**
 * 获取整数资源ID对应资源字符串，不合法资源ID返回空字符串
 */
internal fun Int.getAsString(): String {
    return if (this <= 0) "" else ContextProviderService.getInstance().appContext.getString(this)
}
