package com.didi.onehybrid.container;

import android.app.Activity;

/**
 * Stand-in for the OneHybrid web SDK's hybrid container (obfuscated name kept as the code imports
 * it): the page host that hybrid modules act on.
 */
public interface ninetyfourryntxib {

    Activity getActivity();
}
