/*
 * Signing callback that adds success and cancel events to the generic onResult.
 */
package com.didi.payment.sign.sdk.open.callback;

public interface SignOpenCallback extends SignResultCallback {

    /**
     * 签约成功回调
     */
    void onSuccess();

    /**
     * 签约取消回调
     */
    void onCancel();
}
