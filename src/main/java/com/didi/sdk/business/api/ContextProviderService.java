package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;
import com.peltelin.driver.app.DriverApplication;

/** Hands the app's context to modules that have none of their own. */
public class ContextProviderService {

    private static final ContextProviderService INSTANCE = new ContextProviderService();

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return DriverApplication.getInstance();
    }

    public Context getAppContext() {
        // The application context outlives every activity, so modules can hold it without keeping
        // a screen alive.
        return DriverApplication.getInstance().getApplicationContext();
    }
}
