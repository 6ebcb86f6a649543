package com.didi.sdk.business.api;

import com.didi.sdk.tools.utils.ThreadUtils;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The driver's online state, through the registered online-state module; offline without one. */
public class OnlineStateService {

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    private final OnlineStateServiceProvider provider = ServiceLoader.load(OnlineStateServiceProvider.class).get();

    /**
     * Copy-on-write set: dispatch can iterate while listeners are added or removed, and adding a
     * listener twice keeps one.
     */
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
            // the provider tells the listeners the state the server answers (dispatchState)
            provider.setState(state);
        }
    }

    public void goOnline() {
        setState(OnlineStateServiceProvider.OnlineStateServiceProviderState.ONLINE);
    }

    /** Listeners are told on the main thread; a sticky one is told the current state at once. */
    public void addListener(OnlineStateServiceProvider.OnlineStateListener listener) {
        listeners.add(listener);
        if (listener instanceof OnlineStateServiceProvider.StickyOnlineStateListener) {
            // A sticky listener is told on the calling thread right away, with
            // triggeredBySetOnline false.
            notify(listener, isOnline(), false);
        }
    }

    public void removeListener(OnlineStateServiceProvider.OnlineStateListener listener) {
        listeners.remove(listener);
    }

    /** The provider tells the state it got; triggeredBySetOnline: it follows a setState. */
    public void dispatchState(boolean online, boolean triggeredBySetOnline) {
        // The listener set is read inside the posted task, not when dispatchState is called.
        ThreadUtils.runOnMainThread(() -> {
            for (OnlineStateServiceProvider.OnlineStateListener listener : listeners) {
                notify(listener, online, triggeredBySetOnline);
            }
        });
    }

    /**
     * Order: onStartOff or onEndOff first, then onOnlineStateChanged; extras are always null here.
     */
    private static void notify(OnlineStateServiceProvider.OnlineStateListener listener, boolean online, boolean bySet) {
        if (online) {
            listener.onStartOff(bySet, null);
        } else {
            listener.onEndOff(bySet, null);
        }
        listener.onOnlineStateChanged(online, null);
    }

    public void refresh() {
        if (provider != null) {
            provider.refresh();
        }
    }
}
