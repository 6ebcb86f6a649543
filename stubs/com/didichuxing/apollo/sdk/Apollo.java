package com.didichuxing.apollo.sdk;

import android.content.Context;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.net.RequestParams;
import java.io.InputStream;
import java.util.Scanner;
import org.json.JSONObject;

/**
 * Stand-in for the outside toggle SDK: the toggles and their params come from the settings file
 * shipped with the app (assets/apollo_toggles.json: {"name": {"allow": true, "params": {...}}});
 * a toggle that the file lacks, or any toggle when the file is absent, is off.
 */
public final class Apollo {

    public static final String SETTINGS_FILE = "apollo_toggles.json";

    private static Context context;
    private static String serverHost;
    private static RequestHandler requestHandler;
    private static JSONObject toggles = new JSONObject();

    private Apollo() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext;
        refresh();
    }

    public static synchronized void setServerHost(String host) {
        serverHost = host;
    }

    /** The handler adds the app's parameters to each toggle request. */
    public static synchronized void configure(RequestHandler handler) {
        requestHandler = handler;
    }

    /** Reads the toggles again, as a fetch from the toggle server would. */
    public static synchronized void refresh() {
        if (requestHandler != null) {
            requestHandler.handleRequestParams(new RequestParams());
        }
        toggles = new JSONObject();
        if (context == null) {
            return;
        }
        try (InputStream in = context.getAssets().open(SETTINGS_FILE);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            toggles = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            toggles = new JSONObject();
        }
    }

    public static synchronized IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    /** A toggle that the settings lack takes the given default. */
    public static synchronized IToggle getToggle(String name, boolean defaultAllow) {
        JSONObject toggle = toggles.optJSONObject(name);
        if (toggle == null) {
            return new IToggle(defaultAllow, new JSONObject());
        }
        JSONObject params = toggle.optJSONObject("params");
        return new IToggle(toggle.optBoolean("allow", false), params != null ? params : new JSONObject());
    }
}
