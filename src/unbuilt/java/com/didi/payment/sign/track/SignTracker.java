/*
 * Reports analytics events. trackEvent adds the passenger id and city id from the user params to
 * the event's map before sending. trackBindError maps a channel id to a bind error event and sends
 * only the error message with it.
 */
package com.didi.payment.sign.track;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.utils.CommonParams;
import com.didi.payment.sign.sdk.open.constant.ChannelIds;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class SignTracker {
    public static void trackEvent(Context context, String eventName) {
        // Delegates with a fresh empty map, so the event carries only passenger_id and city_id.
        trackEvent(context, eventName, new HashMap<String, Object>());
    }

    public static void trackEvent(Context context, String eventName, Map<String, Object> paramsMap) {
        // The passed map is changed in place: uid and city_id from the user params overwrite any
        // passenger_id or city_id already in it.
        Map commonParams = CommonParams.getUserParams(context);
        paramsMap.put(EventKeys.ParamKeys.PASSENGER_ID, commonParams.get("uid"));
        paramsMap.put(EventKeys.ParamKeys.CITY_ID, commonParams.get("city_id"));
        OmegaSDK.trackEvent(eventName, paramsMap);
    }

    //处理bind error事件上报
    public static void trackBindError(int channelId, String errMsg) {
        // Only alipay 134 and the wechat ids 133 and 194 have an event here. Other channels, such
        // as netbank 408, leave eventName null.
        String eventName = null;
        switch (channelId) {
            case ChannelIds.CHANNEL_ALIPAY:
                eventName = EventKeys.EventNames.TONG_ALIPAY_BIND_ERROR;
                break;
            case ChannelIds.CHANNEL_WECHAT:
            case ChannelIds.CHANNEL_WECHAT_SCENE:
                eventName = EventKeys.EventNames.TONG_WECHAT_BIND_ERROR;
                break;
            default:
                break;
        }
        // A null eventName skips reporting, so channels without a match send nothing, and this
        // path adds no passenger or city params.
        if (!TextUtils.isEmpty(eventName)) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("errMsg", errMsg);
            OmegaSDK.trackEvent(eventName, "", paramMap);
        }
    }
}
