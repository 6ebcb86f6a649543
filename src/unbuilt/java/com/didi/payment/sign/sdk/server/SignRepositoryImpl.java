/*
 * Implements SignRepository by turning each call into a parameter map and forwarding it to a
 * SignApi service. The constructor picks the host and builds the service once. Each method then
 * starts from the common request params, adds its call-specific keys and passes the caller's
 * callback straight through, so results arrive as SignApi delivers them. Optional values are added
 * only when set, and the wechat scene channel gets an extra sign_scene flag.
 */
package com.didi.payment.sign.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.ApiConfig;
import com.didi.payment.base.utils.CommonParams;
import com.didi.payment.sign.sdk.open.constant.ChannelIds;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

public class SignRepositoryImpl implements SignRepository {
    /**
     * Keys of the request map. channel_id is sent by sign, cancelSign and pollSignStatus, and
     * bind_type and polling_times are always sent by their methods. The other keys are sent only
     * in some cases.
     */
    public static final String CHANNEL_ID = "channel_id";
    public static final String POLLING_TIMES ="polling_times";
    public static final String ACTION_TYPE = "action_type";
    public static final String SIGN_SCENE = "sign_scene";
    public static final String BIND_TYPE = "bind_type";
    public static final String SIGN_CHANNEL_APPID = "sign_channel_appid";
    public static final String RETURN_URL = "return_url";
    private Context context;
    private SignApi api;
    public SignRepositoryImpl(Context context) {
        this.context = context;
        // Uses the configured host when ApiConfig returns non-empty text. A null or empty host
        // falls back to the fixed default, so the service is always built with a base URL.
        final String rpcUrl = ApiConfig.getHost(context);
        final String url;
        if (!TextUtils.isEmpty(rpcUrl)) {
            url = rpcUrl;
        } else {
            url = "https://pay.wallet.example";
        }
        api = new RpcServiceFactory(context).newRpcService(SignApi.class, url);
    }

    /**
     * Each request starts from CommonParams.getRequestParams. Call-specific keys are put in
     * afterwards, so they overwrite any common key with the same name.
     */
    private HashMap<String, Object> buildParams() {
        return CommonParams.getRequestParams(context);
    }

    @Override
    public void sign(
            int channelId,
            int bindType,
            String openId,
            String returnUrl,
            RpcService.Callback<SignResult> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(BIND_TYPE, bindType);
        params.put(CHANNEL_ID, channelId);
        // openId is sent under sign_channel_appid only when it is non-empty, so null and empty
        // both leave the key out. returnUrl follows the same rule.
        if (!TextUtils.isEmpty(openId)) {
            params.put(SIGN_CHANNEL_APPID, openId);
        }

        if (!TextUtils.isEmpty(returnUrl)) {
            params.put(RETURN_URL, returnUrl);
        }

        // For example, channelId 194 (CHANNEL_WECHAT_SCENE) adds sign_scene=1, while plain wechat
        // 133 sends no sign_scene. cancelSign and pollSignStatus apply the same rule.
        if (channelId == ChannelIds.CHANNEL_WECHAT_SCENE) {
            params.put(SIGN_SCENE, 1);
        }

        api.sign(
                params,
                callback);
    }

    @Override
    public void cancelSign(
            int channelId,
            int actionType,
            RpcService.Callback<SignCancelResult> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(CHANNEL_ID, channelId);
        // action_type is optional: 0 or a negative value leaves it out, while actionType 2 sends
        // action_type=2.
        if (actionType > 0) {
            params.put(ACTION_TYPE, actionType);
        }

        if (channelId == ChannelIds.CHANNEL_WECHAT_SCENE) {
            params.put(SIGN_SCENE, 1);
        }
        api.cancelSign(
                params,
                callback);
    }

    @Override
    public void pollSignStatus(
            int channelId,
            int pollingTimes,
            int actionType,
            RpcService.Callback<SignStatus> callback) {
        HashMap<String, Object> params = buildParams();
        params.put(CHANNEL_ID, channelId);
        // polling_times is always sent, even when it is 0. action_type follows the same
        // positive-only rule as in cancelSign.
        params.put(POLLING_TIMES, pollingTimes);
        if (actionType > 0) {
            params.put(ACTION_TYPE, actionType);
        }
        if (channelId == ChannelIds.CHANNEL_WECHAT_SCENE) {
            params.put(SIGN_SCENE, 1);
        }
        api.pollSignStatus(
                params,
                callback);
    }

    @Override
    public void querySignInfo(RpcService.Callback<SignStatus> callback) {
        // Sends only the common params, with no channel id or other keys.
        HashMap<String, Object> params = buildParams();
        api.querySignInfo(
                params,
                callback);
    }
}
