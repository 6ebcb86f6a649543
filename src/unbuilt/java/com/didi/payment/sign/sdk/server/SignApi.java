/*
 * Declares the signing RPC endpoints for querying sign info, polling sign status, signing and
 * cancelling. Each method posts a parameter map and delivers a parsed bean to an
 * RpcService.Callback. SignRepositoryImpl creates the service from this interface with
 * RpcServiceFactory and builds every map. Every method serializes the request with Gson, parses
 * the response with Gson and delivers its callback on the main thread.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

/**
 * These class-level settings apply to every method. HeaderInterceptor runs on each request, and
 * the class path prefixes each method path, so querySignInfo goes to
 * /web_wallet/passenger/withholdSignInfo under the host given to the factory. Each call also times
 * out after 30000 ms, which is 30 seconds.
 */
@Interception(value = HeaderInterceptor.class)
@Path(value = "/web_wallet/passenger")
@Timeout(value = 30000L)
public interface SignApi extends RpcService {
    /**
     * 查询签约状态
     */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/withholdSignInfo")
    Object querySignInfo(@BodyParameter(value = "") Map<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * 轮询查询签约状态
     */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/withholdPollingQuery")
    Object pollSignStatus(@BodyParameter(value = "") Map<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    /**
     * 免密签约
     */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/withholdSign")
    Object sign(@BodyParameter(value = "") Map<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignResult> callback);

    /**
     * 取消签约
     */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/withholdCancel")
    Object cancelSign(@BodyParameter(value = "") Map<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignCancelResult> callback);

}
