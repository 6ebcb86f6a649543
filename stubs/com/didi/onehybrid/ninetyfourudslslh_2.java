package com.didi.onehybrid;

import com.didi.onehybrid.container.ninetyfourryntxib;

/**
 * Stand-in for the OneHybrid web SDK's base hybrid (JS) module (obfuscated name kept as the code
 * imports it): a module is built with the container of the page that calls it.
 */
public abstract class ninetyfourudslslh_2 {

    protected ninetyfourryntxib mHybridContainer;

    public ninetyfourudslslh_2(ninetyfourryntxib container) {
        mHybridContainer = container;
    }
}
