/*
 * Callback with two speech hooks, one given a resource id and one without arguments.
 */
package com.didi.map.sdk.sharetrack;

public interface SpeakListener {
    void onSpeakRes(int resId);

    void onSpeak();
}
