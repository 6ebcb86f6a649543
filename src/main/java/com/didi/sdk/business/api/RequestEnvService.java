package com.didi.sdk.business.api;

/**
 * Where the app's servers are. Every server address the code names (host and path, no scheme)
 * is sent to one base server, read from the system property "driver.server" (host[:port],
 * 127.0.0.1 when unset), keeping its path.
 */
public class RequestEnvService {

    public static final String SERVER_PROPERTY = "driver.server";

    private static final RequestEnvService INSTANCE = new RequestEnvService();

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    /** The base server, host[:port]. */
    public String getHost() {
        // Read on every call, so a changed property takes effect at once.
        return System.getProperty(SERVER_PROPERTY, "127.0.0.1");
    }

    /** The base server's URL for an online address such as "api.example/biz-api/v1/". */
    public String getUrl(String onlineUrl) {
        int slash = onlineUrl.indexOf('/');
        return "http://" + getHost() + (slash < 0 ? "/" : onlineUrl.substring(slash));
    }

    /** The root of the server's web pages. */
    public String getH5BaseUrl() {
        return "http://" + getHost() + "/";
    }
}
