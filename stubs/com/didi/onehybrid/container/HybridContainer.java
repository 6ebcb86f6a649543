package com.didi.onehybrid.container;

import android.app.Activity;

/**
 * Stand-in for the OneHybrid web SDK's hybrid container: the page host that hybrid modules act on.
 */
public interface HybridContainer {

    Activity getActivity();
}
