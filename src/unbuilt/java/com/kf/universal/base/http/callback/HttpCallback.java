/*
 * Adapts an RPC callback to a typed PayServiceCallback. A BaseResponse with errno 0 has its data
 * parsed into responseClass and is delivered through onSuccess. A nonzero errno, a null parse
 * result, a transport IOException or any exception thrown while handling each becomes onFail with
 * an Error. Transport and parse failures use code -1 with the localized network-failure message,
 * while server errors forward errno and errmsg unchanged. With a null callback, outcomes are only
 * logged.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.ninetyfournghyestke;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class HttpCallback<T>  implements ninetyfournghyestke.ninetyfourudslslh_2{

    private final static String TAG = "HttpCallback";

    private final Class<T> responseClass;
    private final PayServiceCallback<T> callback;
    private final Context context;
    /**
     * Used only to label log lines.
     */
    private String tag = "";

    @Override
    public void onSuccess(final Object response) {
        this.handleResponse((BaseResponse) response);
    }

    @Override
    public void onFailure(IOException e) {
        // The IOException detail goes only to the log. The callback gets the generic -1 error.
        LogUtil.d(TAG, "fail [" + tag + "] : " + e.getMessage());
        if (this.callback != null) {
            this.callback.onFail(
                    new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }

    public HttpCallback(Context context, Class<T> clazz,
                        PayServiceCallback<T> callback) {
        responseClass = clazz;
        this.context = context;
        this.callback = callback;
    }

    public void handleResponse(BaseResponse response) {
        try {
            if (response.errno == 0) {
                JsonElement responseData = response.data;
                // Missing data becomes the text {} rather than null, so the parser always receives
                // JSON text.
                String data = responseData == null ? "{}" : responseData.toString();
                LogUtil.d(TAG, "success [" + tag + "] : " + data);
                if (this.callback != null) {
                    T object = JsonUtil.objectFromJson(data, responseClass);
                    if (null != object) {
                        this.callback.onSuccess(object);
                    } else {
                        this.callback.onFail(
                                new Error(-1, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                // For example, errno 101 with errmsg "x" reaches onFail as Error(101, "x").
                LogUtil.d(TAG, "fail [" + tag + "] : " + response.errno + " - " + response.errmsg);
                if (this.callback != null) {
                    this.callback.onFail(
                            new Error(response.errno, response.errmsg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFail(
                        new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }

}
