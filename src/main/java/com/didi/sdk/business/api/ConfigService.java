package com.didi.sdk.business.api;

import com.didi.sdk.tools.utils.ServerTimeUtils;

/** The server's settings for the app. */
public class ConfigService {

    private static final ConfigService INSTANCE = new ConfigService();

    private final ServerConfig serverConfig = new ServerConfig();

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static class ServerConfig {
        /** The server's time, in seconds. */
        public long getServerTime() {
            // Divides by 1000 and truncates, e.g. 5999 becomes 5.
            return ServerTimeUtils.now() / 1000L;
        }

        /** The customer-service phone number from the server's config. */
        public String getCustomerServicePhone() {
            // Null until a loaded config carries this key.
            return ConfigManager.getInstance().getConfigStore().getString("customer_service_phone");
        }
    }
}
