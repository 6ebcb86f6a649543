/*
 * Implemented by the location module that LocationService loads.
 */
package com.didi.sdk.business.api;

/** The location module. */
public interface LocationServiceProvider {

    int getCityId();

    Location getLocation();

    class Location {
        public double lat;
        public double lng;
    }
}
