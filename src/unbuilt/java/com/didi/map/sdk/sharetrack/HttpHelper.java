/*
 * Holds one process-wide HTTP RPC client and offers blocking POST and GET calls that return the
 * raw response body. init must run before post or get, since both dereference the static client
 * and throw NullPointerException while it is still null. Each request wraps the shared client in a
 * new builder with certificates applied, builds a fresh client from it and executes synchronously,
 * and failures propagate to the caller as exceptions.
 */
package com.didi.map.sdk.sharetrack;

import android.content.Context;

import com.didichuxing.foundation.net.Protocol;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class HttpHelper {
    /**
     * Set only after sHttpClient is assigned in init, so true means the client field has been
     * written.
     */
    private static volatile boolean sInitialised = false;
    private static HttpRpcClient sHttpClient = null;

    public static boolean isInitialized() {
        return sInitialised;
    }

    /**
     * Calling init again replaces the client with one from a new factory for the given context.
     */
    public static void init(Context ctx) {
        // 初始化HttpClient
        sHttpClient = (HttpRpcClient) new RpcServiceFactory(ctx).getRpcClient("http");
        sInitialised = true;
    }

    public static byte[] post(String path, byte[] body) throws Exception {
        final HttpMethod httpMethod = HttpMethod.POST;
        final HttpRpcRequest.Builder builder = new HttpRpcRequest.Builder();
        builder.setUrl(path).setMethod(httpMethod, HttpBody.newInstance(Protocol.BINARY, body));

        HttpRpcResponse rsp = com.didi.map.certificateencryption.CertificateHelper.applyCertificates(sHttpClient.newBuilder())
                .build().newRpc(builder.build()).execute();
        // Returns null when the response has no entity; otherwise the whole content stream is read
        // into a byte array.
        return rsp.getEntity() != null ? new com.didichuxing.foundation.codec.ByteArrayDeserializer().deserialize(rsp.getEntity().getContent()) : null;
    }

    public static byte[] get(String path) throws Exception {
        final HttpMethod httpMethod = HttpMethod.GET;
        final HttpRpcRequest.Builder builder = new HttpRpcRequest.Builder();
        // GET passes a null body to setMethod; apart from that the request is built and executed
        // exactly as in post.
        builder.setUrl(path).setMethod(httpMethod, null);

        HttpRpcResponse rsp = com.didi.map.certificateencryption.CertificateHelper.applyCertificates(sHttpClient.newBuilder())
                .build().newRpc(builder.build()).execute();
        return rsp.getEntity() != null ? new com.didichuxing.foundation.codec.ByteArrayDeserializer().deserialize(rsp.getEntity().getContent()) : null;
    }
}
