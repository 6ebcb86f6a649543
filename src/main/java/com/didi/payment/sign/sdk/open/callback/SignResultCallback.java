package com.didi.payment.sign.sdk.open.callback;

/**
 * 签约结果回调接口
 */
public interface SignResultCallback {

    /**
     * 签约结果回调
     */
    void onResult(int code, String msg, String data);
}
