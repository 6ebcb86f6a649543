package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The driver's online state, through the registered online-state module; offline without one. */
public class OnlineStateService {

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    private final OnlineStateServiceProvider provider = ServiceLoader.load(OnlineStateServiceProvider.class).get();

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return provider != null && provider.isOnline();
    }

    public void setState(OnlineStateServiceProvider.OnlineStateServiceProviderState state) {
        if (provider != null) {
            provider.setState(state);
        }
    }

    public void refresh() {
        if (provider != null) {
            provider.refresh();
        }
    }
}
