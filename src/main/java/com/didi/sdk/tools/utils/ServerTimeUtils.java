package com.didi.sdk.tools.utils;

/** The time as the server counts it, in milliseconds; the device clock until a server offset is known. */
public final class ServerTimeUtils {

    private ServerTimeUtils() {
    }

    public static long now() {
        // No offset is applied here, so this always equals the device clock.
        return System.currentTimeMillis();
    }
}
