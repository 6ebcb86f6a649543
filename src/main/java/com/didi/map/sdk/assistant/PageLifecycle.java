/*
 * Callbacks a page receives across creation, start, resume, pause, show, hide and destroy.
 */
package com.didi.map.sdk.assistant;

public interface PageLifecycle {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onShow();

    void onHide();

    void onDestroy();

}
