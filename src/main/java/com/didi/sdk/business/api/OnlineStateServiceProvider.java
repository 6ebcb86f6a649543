package com.didi.sdk.business.api;

/** The driver's online state, as the online-state module keeps it. */
public interface OnlineStateServiceProvider {

    boolean isOnline();

    void setState(OnlineStateServiceProviderState state);

    /** Reads the state from the server again. */
    void refresh();

    enum OnlineStateServiceProviderState {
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

        public static OnlineStateServiceProviderState getOnlineState() {
            return ONLINE;
        }
    }
}
