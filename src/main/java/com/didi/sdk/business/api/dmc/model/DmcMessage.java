/*
 * Holds one pushed message, made of its routing metadata plus a body of type T that Gson parses
 * from JSON. The body's target type comes from the listener's generic parameter through
 * TypeResolver. One constructor copies every metadata field from a UnifyReq. The other takes a
 * bare JSONObject, fills the metadata with UnifyReq defaults or empty strings, and parses the
 * whole object as the body. Either constructor can throw JsonParseException when the JSON does not
 * fit T.
 */
package com.didi.sdk.business.api.dmc.model;

import com.didi.sdk.business.api.push.DmcDiPushListener;
import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.didichuxing.foundation.util.TypeResolver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * 安全风控Message类
 */
public final class DmcMessage<T> {
    private static final String LOG_PREFIX = "DmcMsg -> ";


    // 类型
    public String msgType;

    // 消息ID
    public String msgId;

    // 唯一标识
    public Integer id;

    // 业务线id
    public Integer businessId;

    // 过期时间
    public Integer expireTime;

    // 优先级
    public String level;

    public String media;

    // 消息内容
    public T body;


    public DmcMessage(UnifyReq unifyReq, DmcDiPushListener<T> listener) throws JsonParseException {
        id = unifyReq.id;
        msgId = unifyReq.msg_id;
        msgType = unifyReq.msg_type;
        businessId = unifyReq.business_id;
        expireTime = unifyReq.expire_time;
        level = unifyReq.level;
        media = unifyReq.media;
        // The listener's type argument must be resolvable here, because Gson uses it as the target
        // type for the msg_body text.
        body = new Gson().fromJson(unifyReq.msg_body, TypeResolver.getGenericType(listener));
    }

    public DmcMessage(JSONObject jsonObject, DmcDiPushListener<T> listener) throws JsonParseException {

        id = UnifyReq.DEFAULT_ID;
        msgId = "";
        msgType = "";
        businessId = UnifyReq.DEFAULT_BUSINESS_ID;
        expireTime = UnifyReq.DEFAULT_EXPIRE_TIME;
        level = "";
        media = "";
        // The JSONObject is turned back into text and parsed whole, so every one of its keys is a
        // candidate field of T.
        body = new Gson().fromJson(jsonObject.toString(), TypeResolver.getGenericType(listener));
    }

    /**
     * Annotation type used only as a holder for int constants; interface members are implicitly
     * public static final.
     */
    public @interface ErrorCodes {
        int ERROR_CODE_90001 = 90001;
        int ERROR_CODE_90000 = 90000;
        int ERROR_CODE_10061 = 10061;
        int ERROR_CODE_15000 = 15000;
        int ERROR_CODE_16000 = 16000;
        int ERROR_CODE_10011 = 10011;
        int ERROR_CODE_10034 = 10034;
    }
}
