/*
 * Keeps the server's settings in the "server_config" shared preferences. The one ConfigStore
 * fetches dGetDriverConfig through BizServerConfigBiz and, on success, replaces the stored
 * settings with every field of the response's "data" object. Lookups read the preferences
 * directly, so they return values stored by an earlier run until a load succeeds. They return null
 * for keys no load has stored.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;
import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import org.json.JSONObject;

/** The settings the server gives the app ("dGetDriverConfig"), kept from the last load. */
public class ConfigManager {

    public static final String API_CONFIG = "dGetDriverConfig";

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final ConfigStore store = new ConfigStore();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ConfigStore getConfigStore() {
        return store;
    }

    public static class ConfigStore {

        private SharedPreferences prefs() {
            return ContextProviderService.getInstance().getAppContext()
                    .getSharedPreferences("server_config", Context.MODE_PRIVATE);
        }

        /** A setting of the last loaded config, or null. */
        public String getString(String key) {
            return prefs().getString(key, null);
        }

        /** Loads the config from the server and keeps its "data" settings. */
        public void load() {
            BizServerConfigBiz.Companion.doGetConfig(API_CONFIG, new NetRequestCallback<String>() {
                @Override
                public void onSuccess(String id, String response) {
                    try {
                        JSONObject data = new JSONObject(response).getJSONObject("data");
                        // Clearing first drops keys the server no longer sends. If "data" is
                        // missing, the exception comes before this line, and the old settings
                        // stay.
                        SharedPreferences.Editor editor = prefs().edit().clear();
                        for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            // optString stores non-string values as their text form, e.g. 5
                            // becomes "5" and a nested object its JSON.
                            editor.putString(key, data.optString(key));
                        }
                        // apply updates the in-memory values at once and writes the file in the
                        // background.
                        editor.apply();
                    } catch (Exception e) {
                        BusinessLogger.getInstance().error("Bad server config", e);
                    }
                }

                @Override
                public void onFailure(String id, BaseNetResponse response) {
                    // A failed request leaves the previously stored settings in place.
                    BusinessLogger.getInstance().error("Failed to load the server config: " + response.errmsg);
                }
            });
        }
    }
}
