/*
 * Records the request and its didi-header-rid value on the chain's StatContext, then proceeds with
 * the request unchanged; rid is null if the header is not yet present.
 */
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;

import com.didiglobal.rabbit.stat.StatContext;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StatInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        String rid = chain.request().header(HeaderInterceptor.RID_HEADER);
        StatContext ctx = StatContext.from(chain);
        ctx.request = chain.request();
        ctx.getRequestTrace().setRid(rid);
        return chain.proceed(chain.request());
    }
}
