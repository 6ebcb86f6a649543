/*
 * Host-side source of a token and extra parameters, both computed per call from a Context.
 */
package com.kf.universal.base.bridge.api;

import android.content.Context;

import java.util.HashMap;

/**
 * 注册自定义参数及 token
 *
 */
public interface CommonParamProvider {
    String getToken(Context context);
    HashMap<String, Object> getParams(Context context);
}
