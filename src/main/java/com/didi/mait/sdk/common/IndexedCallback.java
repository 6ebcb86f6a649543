/*
 * Callback that delivers a result of type T with an int index.
 */
package com.didi.mait.sdk.common;

public interface IndexedCallback<T> {
    void onResult(int index, T result);
}
