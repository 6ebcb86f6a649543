package com.didi.sdk.business.api;

/** The listener types of DriverInfoService. */
public interface DriverInfoServiceProvider {

    /** Told when a driver logs in. */
    interface LoginListener {
        void onLogin();
    }

    /** Told when the login state changes either way. */
    interface LoginStateChangedListener {
        /**
         * loggedIn is the new state: true after a login, false after a logout.
         */
        void onLoginStateChanged(boolean loggedIn);
    }
}
