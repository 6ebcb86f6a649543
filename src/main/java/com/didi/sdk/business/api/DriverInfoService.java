/*
 * Stores the logged-in driver in the "driver_info" shared preferences and notifies two listener
 * lists. login replaces every stored value with the given map, marks the driver as logged in and
 * then calls each LoginListener, then each LoginStateChangedListener with true. The getters and
 * isLoggedIn read the preferences on each call, so they reflect the latest login, and the values
 * survive a restart. Before any login, every getter returns null and isLoggedIn returns false.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in driver: what the sign-in service stored for them (the "driver_info" preferences),
 * and the listeners told when the login state changes.
 */
public class DriverInfoService {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    /**
     * Copy-on-write lists let a listener register or unregister during a dispatch without breaking
     * the loop. One added mid-dispatch is not called in that pass.
     */
    private final List<DriverInfoServiceProvider.LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final List<DriverInfoServiceProvider.LoginStateChangedListener> stateListeners = new CopyOnWriteArrayList<>();

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ContextProviderService.getInstance().getAppContext()
                .getSharedPreferences("driver_info", Context.MODE_PRIVATE);
    }

    /** Called by sign-in: keeps the driver's values (uid, phone, token, ...) and tells the listeners. */
    public void login(java.util.Map<String, String> driver) {
        // Clearing removes values left by a previous driver that the new map lacks.
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (java.util.Map.Entry<String, String> e : driver.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        // commit writes synchronously, so listeners that read the getters see the new values.
        editor.putBoolean("logged_in", true).commit();
        // Login listeners run before state listeners, on the caller's thread.
        for (DriverInfoServiceProvider.LoginListener l : loginListeners) {
            l.onLogin();
        }
        for (DriverInfoServiceProvider.LoginStateChangedListener l : stateListeners) {
            l.onLoginStateChanged(true);
        }
    }

    public boolean isLoggedIn() {
        return prefs().getBoolean("logged_in", false);
    }

    public void registerListener(DriverInfoServiceProvider.LoginListener listener) {
        // Adding the same listener twice makes it fire twice per login.
        loginListeners.add(listener);
    }

    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        stateListeners.add(listener);
    }

    public void removeLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    private String get(String key) {
        // Returns null for any key the sign-in map did not contain.
        return prefs().getString(key, null);
    }

    public String getUid() {
        return get("uid");
    }

    public String getDriverId() {
        return get("driver_id");
    }

    public String getPhone() {
        return get("phone");
    }

    public String getToken() {
        return get("token");
    }

    public String getBusinessId() {
        return get("business_id");
    }

    public String getCoopMode() {
        return get("coop_mode");
    }

    public String getCarType() {
        return get("car_type");
    }

    public String carLevel() {
        return get("car_level");
    }

    public String registeredCity() {
        return get("registered_city");
    }

    /** Whether the driver may use the app's services: only once logged in. */
    public AccessState getAccessState() {
        // Built on each call, so it follows the current login state rather than a cached one.
        return new AccessState(isLoggedIn());
    }

    public static class AccessState {
        private final boolean allowed;

        AccessState(boolean allowed) {
            this.allowed = allowed;
        }

        public boolean isAllowed() {
            return allowed;
        }
    }
}
