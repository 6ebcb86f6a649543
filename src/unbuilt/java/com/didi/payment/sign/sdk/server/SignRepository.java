/*
 * Callback-based signing operations that keep request building away from callers. Each method
 * takes plain ints and strings and reports through an RpcService.Callback. SignRepositoryImpl
 * turns each call into a parameter map for SignApi.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignRepository {
    /**
     * 轮询签约状态
     */
    void pollSignStatus(
            int channelId,
            int pollingTimes,
            int actionType,
            RpcService.Callback<SignStatus> callback);

    /**
     * 取消签约
     */
    void cancelSign(
            int channelId,
            int actionType,
            RpcService.Callback<SignCancelResult> callback);

    /**
     * 免密签约
     */
    void sign(
            int channelId,
            int bindType,
            String openId,
            String returnUrl,
            RpcService.Callback<SignResult> callback);

    /**
     * 查询签约状态
     */
    void querySignInfo(RpcService.Callback<SignStatus> callback);
}
