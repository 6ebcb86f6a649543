package com.didi.sdk.business.api;

/** The driver's online state, as the online-state module keeps it. */
public interface OnlineStateServiceProvider {

    boolean isOnline();

    void setState(OnlineStateServiceProviderState state);

    /** Reads the state from the server again. */
    void refresh();

    /** Told when the driver goes online (start off) or offline (end off). */
    interface OnlineStateListener {
        /**
         * The defaults do nothing, so a listener overrides only the callbacks it needs;
         * OnlineStateService passes null extras.
         */
        default void onStartOff(boolean triggeredBySetOnline, android.os.Bundle extras) {
        }

        default void onEndOff(boolean triggeredBySetOnline, android.os.Bundle extras) {
        }

        /** Told of every change, either way. */
        default void onOnlineStateChanged(boolean online, android.os.Bundle extras) {
        }

        /**
         * OnlineStateService does not call this one.
         */
        default void onOnlineStateReset(boolean resetOffline, android.os.Bundle extras) {
        }
    }

    /** A listener that is told the current state as soon as it is added. */
    interface StickyOnlineStateListener extends OnlineStateListener {
    }

    enum OnlineStateServiceProviderState {
        /**
         * The int each state maps to in fromValue, e.g. fromValue(1) is ONLINE, while fromValue(7)
         * falls back to OFFLINE.
         */
        OFFLINE(0), ONLINE(1);

        private final int value;

        OnlineStateServiceProviderState(int value) {
            this.value = value;
        }

        /** The state of a value; an unknown value is offline. */
        public static OnlineStateServiceProviderState fromValue(int value) {
            for (OnlineStateServiceProviderState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return OFFLINE;
        }

        /**
         * Always answers ONLINE; it reads no current state.
         */
        public static OnlineStateServiceProviderState getOnlineState() {
            return ONLINE;
        }
    }
}
