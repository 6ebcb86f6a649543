package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The map module, through its registered provider; without one it names no page. */
public class MapService {

    private static final MapService INSTANCE = new MapService();

    private final MapServiceProvider provider = ServiceLoader.load(MapServiceProvider.class).get();

    public static MapService getInstance() {
        return INSTANCE;
    }

    public PageNameProvider getProvider() {
        // Never null, so callers may call getPageName directly; NONE answers null for every
        // fragment.
        return provider != null ? provider : PageNameProvider.NONE;
    }
}
