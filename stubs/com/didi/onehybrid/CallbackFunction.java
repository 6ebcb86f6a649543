package com.didi.onehybrid;

/**
 * Stand-in for the OneHybrid web SDK's JS callback function: what a module calls to answer the
 * page.
 */
public interface CallbackFunction {

    void onCallBack(Object... args);
}
