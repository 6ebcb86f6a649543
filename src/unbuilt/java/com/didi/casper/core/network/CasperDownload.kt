/*
 * Fetches a URL in one blocking call on the shared OkHttpClient and returns the converted
 * response, or whatever was thrown, as a Result, logging start, success and failure.
 */
package com.didi.casper.core.network

import com.didi.casper.core.base.protocol.CALogger
import okhttp3.OkHttpClient

/**
 * 全局共享的 OkHttpClient
 */
internal val caCasperOkHttpClient: OkHttpClient = OkHttpClient()

internal fun casperDownloadJS(
    url: String
): Result<CAResponse> {
    return runCatching {
        CALogger.log("casperDownloadJS::download:: 开始下载 url: $url")
        val request = CARequest()
        request.url = url
        val okHttpRequest = CARequestUtil.toOkHttpRequest(request)
        // execute() blocks the calling thread; an IOException it throws becomes a failed Result
        // instead of propagating.
        val okHttpResponse = caCasperOkHttpClient.newCall(okHttpRequest).execute()
        CAResponseConverter.fromResponse(okHttpResponse)
    }.onSuccess {
        CALogger.log("casperDownloadJS::download:: 完成下载 url: $url")
    }.onFailure {
        CALogger.log("casperDownloadJS::download:: 下载失败 url: $url")
    }
}
