package com.didi.sdk.tools.utils.common;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** Device helpers. */
public final class CommUtils {

    private CommUtils() {
    }

    /** The device's first IPv4 address that is not loopback, or "" when it has none. */
    public static String getIpAddress(Context context) {
        try {
            // getNetworkInterfaces can return null when there are none; the NullPointerException
            // from Collections.list then lands in the catch. The first match in enumeration order
            // wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable: no address
        }
        return "";
    }
}
