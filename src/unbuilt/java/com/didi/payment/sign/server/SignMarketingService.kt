/*
 * RPC interface for the /freepay/info endpoint. Callers pass a parameter map and get the response
 * body back unparsed as a String, with the callback run on the main thread so results can go
 * straight to the UI.
 */
package com.didi.payment.sign.server

import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.codec.StringParser
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Converter
import com.didichuxing.foundation.rpc.annotation.Param
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.RunOn
import com.didichuxing.foundation.rpc.annotation.Serializer
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface SignMarketingService : RpcService {
    @Path("/freepay/info")
    @Serializer(StringParser::class)
    @Converter(GsonConverter::class)
    fun getSignMarketingData(
        @Param("") params: Map<String, Any?>?,
        @RunOn(ThreadType.MAIN) callback: RpcService.Callback<String>
    )

}
