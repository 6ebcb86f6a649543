package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The web module, through its registered provider; without one it names no page. */
public class WebService {

    private static final WebService INSTANCE = new WebService();

    private final WebServiceProvider provider = ServiceLoader.load(WebServiceProvider.class).get();

    public static WebService getInstance() {
        return INSTANCE;
    }

    public PageNameProvider getProvider() {
        // Never null; without a module, NONE answers null for every fragment.
        return provider != null ? provider : PageNameProvider.NONE;
    }
}
