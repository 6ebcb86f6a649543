package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridContainer;

/**
 * Stand-in for the OneHybrid web SDK's base hybrid (JS) module: a module is built with the
 * container of the page that calls it.
 */
public abstract class BaseHybridModule {

    protected HybridContainer mHybridContainer;

    public BaseHybridModule(HybridContainer container) {
        mHybridContainer = container;
    }
}
