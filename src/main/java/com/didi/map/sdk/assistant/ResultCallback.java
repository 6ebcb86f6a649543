/*
 * Single no-argument callback invoked when an operation reports its result.
 */
package com.didi.map.sdk.assistant;

public interface ResultCallback {

    void onResult();

}
