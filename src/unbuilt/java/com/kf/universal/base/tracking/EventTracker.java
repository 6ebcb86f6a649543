/*
 * Reports tracking events through OmegaSDK, first adding order fields from the current pay
 * parameters when PayParamsHolder has them.
 */
package com.kf.universal.base.tracking;

import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局事件埋点
 */
public class EventTracker {

    public static void track(String eventId) {
        track(eventId, null);
    }

    /**
     * 统一埋点
     *
     * @param eventId eventName
     */
    public static void track(String eventId, Map<String, Object> params) {
        // If pay params are present, the caller's map is changed in place and its order keys are
        // overwritten; if they are absent, params pass through unchanged and may be null.
        UniversalPayParams universalPayParams = PayParamsHolder.INSTANCE.getPayParams();
        if (universalPayParams != null) {
            if (params == null) {
                params = new HashMap<>();
            }

            params.put(Constants.ParamKeys.businessId, universalPayParams.bid);
            params.put(Constants.ParamKeys.orderId, universalPayParams.oid);
            params.put(Constants.ParamKeys.orderStatus, universalPayParams.orderStatus);
            params.put(Constants.ParamKeys.carlevel, universalPayParams.carLevel);
            // isPrepay forces source to 1; e.g. source 3 with isPrepay true reports 1.
            params.put(Constants.ParamKeys.source, universalPayParams.isPrepay ? 1: universalPayParams.source);

        }

        // 使用 Omega 上报
        OmegaSDK.trackEvent(eventId, params);
    }
}
