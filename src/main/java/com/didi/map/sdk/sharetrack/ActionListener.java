/*
 * Callback pair notified when some action starts and when it stops.
 */
package com.didi.map.sdk.sharetrack;

public interface ActionListener {
    void onStart();

    void onStop();
}
