/*
 * Callback interface that receives a WebObject from a webview through handle.
 */
package com.kf.universal.base.bridge.api;

/**
 * webview 回调
 *
 */
public interface WebCallback {
    void handle(com.kf.universal.base.web.WebObject webObject);
}
