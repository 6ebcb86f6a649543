package com.didi.sdk.business.api.broadorder;

import com.didi.sdk.business.api.PageNameProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

/** The broad-order module, through its registered provider; without one it names no page. */
public class BroadOrderService {

    private static final BroadOrderService INSTANCE = new BroadOrderService();

    /**
     * Looked up once, when the singleton is built.
     */
    private final BroadOrderServiceProvider provider = ServiceLoader.load(BroadOrderServiceProvider.class).get();

    public static BroadOrderService getInstance() {
        return INSTANCE;
    }

    public PageNameProvider getProvider() {
        // Never null, so callers need no check before getPageName.
        return provider != null ? provider : PageNameProvider.NONE;
    }
}
