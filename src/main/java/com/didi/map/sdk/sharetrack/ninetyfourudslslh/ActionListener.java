package com.didi.map.sdk.sharetrack.ninetyfourudslslh;

/**
 * Paired start and stop notifications.
 */
public interface ActionListener {
    void onStart();

    void onStop();
}
