package com.didi.sdk.foundation.hybrid.view;

/** A page that shows web content. */
public interface HybridPage {

    /** The page has just been put on screen. */
    void onShow();
}
