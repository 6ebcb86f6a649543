package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The driver's location, through the registered location module; none without one. */
public class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    /**
     * Looked up once, when the singleton is built; a null result leaves every method on its
     * fallback.
     */
    private final LocationServiceProvider provider = ServiceLoader.load(LocationServiceProvider.class).get();

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** The city the driver is in; 0 when not known. */
    public int getCityId() {
        return provider != null ? provider.getCityId() : 0;
    }

    /** The last location, or null. */
    public LocationServiceProvider.Location getLocation() {
        return provider != null ? provider.getLocation() : null;
    }
}
