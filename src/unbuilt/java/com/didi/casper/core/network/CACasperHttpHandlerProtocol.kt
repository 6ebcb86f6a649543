/*
 * Defines a suspending HTTP handler contract; only request must be implemented, while both
 * deprecated download overloads have default bodies.
 */
package com.didi.casper.core.network

interface CACasperHttpHandlerProtocol {
    /**
     * 发起请求并返回响应
     */
    suspend fun request(req: CARequest): Result<CAResponse>

    /**
     * 下载方法
     */
    @Deprecated(
        message = "这个方法已经废弃，不需要业务实现",
        replaceWith = ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse")
    )
    /**
     * Ignores url and always succeeds with a default-constructed CAResponse.
     */
    suspend fun download(url: String): Result<CAResponse> {
        return Result.success(CAResponse())
    }


    @Deprecated(
        message = "这个方法已经废弃，不需要业务实现",
        replaceWith = ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse")
    )
    /**
     * Same default; req is unused.
     */
    suspend fun download(req: CARequest): Result<CAResponse> {
        return Result.success(CAResponse())
    }

}
