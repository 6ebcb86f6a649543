/*
 * Host-side source of string-only parameters, read without a Context.
 */
package com.kf.universal.base.bridge.api;

import java.util.HashMap;

/**
 * 注册自定义字符串参数
 *
 */
public interface StringParamProvider {
    HashMap<String, String> getParams();
}
