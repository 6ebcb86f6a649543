/*
 * Single-method callback that hands one result of type T to a listener.
 */
package com.didi.mait.sdk.common;

public interface Callback<T> {
    void onResult(T result);
}
