/*
 * Callback contract that delivers a result either as a JSON object or as a string.
 */
package com.didi.safety.god;

import org.json.JSONObject;

/**
 * 结果回调接口
 */
public interface ResultListener {
    void onResult(JSONObject result);
    void onResult(String result);
}
