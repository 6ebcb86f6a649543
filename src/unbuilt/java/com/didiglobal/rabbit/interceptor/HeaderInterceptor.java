/*
 * Fills in three request headers before passing the request on: a request id generated from the
 * stat context's seed, a CityId from the client's IdProvider, and the configured User-Agent. A
 * Request.Builder is made only when some header must change, so an unchanged request proceeds as
 * the same object. Headers already present with a value are left alone, except a User-Agent equal
 * to OkHttp's own default.
 */
package com.didiglobal.rabbit.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import com.didiglobal.rabbit.RabbitClient;
import com.didiglobal.rabbit.RabbitConfig;
import com.didiglobal.rabbit.stat.StatContext;
import com.didiglobal.rabbit.util.Alerts;
import com.didiglobal.rabbit.util.RidGenerator;
import com.didiglobal.rabbit.util.VersionUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    public static final String USER_AGENT = "User-Agent";
    public static final String RID_HEADER = "didi-header-rid";
    public static final String CITY_ID = "CityId";

    @Override
    public Response intercept(Chain chain) throws IOException {
        StatContext ctx = StatContext.from(chain);
        Request req = chain.request();
        Request.Builder builder = null;
        String rid = req.header(RID_HEADER);
        // An id already on the request is kept as is but triggers an Alerts warning.
        if (TextUtils.isEmpty(rid)) {
            rid = RidGenerator.generate(ctx.getStat().getRequestStat().ridSeed);
            builder = req.newBuilder();
            builder.addHeader(RID_HEADER, rid);
        } else {
            Alerts.warn("错误提醒","请不要随意往Header中添加didi-header-rid，否则出现问题自负！");
        }
        String cityidVal = req.header(CITY_ID);
        if (TextUtils.isEmpty(cityidVal)) {
            // With IdProvider.DEFAULT this yields the string "0".
            cityidVal = RabbitClient.instance.getConfig().getIdProvider().getId()+"";
            if (builder == null)
                builder = req.newBuilder();
            builder.addHeader(CITY_ID, cityidVal);
        }



        // Replace a missing or default OkHttp user agent with the configured one
        String userAgent = req.header(USER_AGENT);
        if (TextUtils.isEmpty(userAgent) ||
                userAgent.equalsIgnoreCase("okhttp/"+ VersionUtil.okHttpVersion())) {
            // If the configured agent is empty nothing changes, so the OkHttp default agent, or no
            // agent, stays.
            userAgent = RabbitConfig.userAgent;
            if (!TextUtils.isEmpty(userAgent)) {
                if (builder == null) {
                    builder = req.newBuilder();
                }
                // Removing first stops addHeader from leaving both the OkHttp default and the
                // configured value on the request.
                if (!TextUtils.isEmpty(req.header(USER_AGENT))) {
                    builder.removeHeader(USER_AGENT);
                }
                builder.addHeader(USER_AGENT, userAgent);
            }
        }
        return chain.proceed(builder != null ? builder.build() : req);
    }
}
