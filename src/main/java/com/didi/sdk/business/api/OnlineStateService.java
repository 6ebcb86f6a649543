package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The driver's online state, through the registered online-state module; offline without one. */
public class OnlineStateService {

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    private final OnlineStateServiceProvider provider = ServiceLoader.load(OnlineStateServiceProvider.class).get();

    private final java.util.Set<OnlineStateServiceProvider.OnlineStateListener> listeners =
            new java.util.concurrent.CopyOnWriteArraySet<>();

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return provider != null && provider.isOnline();
    }

    public void setState(OnlineStateServiceProvider.OnlineStateServiceProviderState state) {
        if (provider != null) {
            provider.setState(state);
            for (OnlineStateServiceProvider.OnlineStateListener listener : listeners) {
                if (state == OnlineStateServiceProvider.OnlineStateServiceProviderState.ONLINE) {
                    listener.onStartOff(true, null);
                } else {
                    listener.onEndOff(true, null);
                }
            }
        }
    }

    public void addListener(OnlineStateServiceProvider.OnlineStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnlineStateServiceProvider.OnlineStateListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        if (provider != null) {
            provider.refresh();
        }
    }
}
