/*
 * Hashes the last-modified time of /system/build.prop with MD5 and returns it as uppercase hex,
 * cached in a volatile static. Every failure path caches an empty string, so later calls return it
 * without recomputing. getSafeInfo simply delegates to SafeCollector.
 */
package com.didi.unifylogin.base;

import com.didichuxing.security.safecollector.SafeCollector;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SystemBuildHash {
    private static volatile String cachedHash;

    /**
     * Maps 0..15 to '0'..'9' and 'A'..'F'. For example, 11 gives 'A' + 1 = 'B'.
     */
    private static final char toHexChar(int value) {
        return (char) (value < 10 ? '0' + value : 'A' + value - 10);
    }

    private static final char[] toHex(final String in) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(in.getBytes());
            final byte[] digest = md.digest();
            // Each digest byte takes two characters, so the 16-byte MD5 digest fills 32
            // characters.
            final char[] out = new char[digest.length << 1];
            byte i = 0, j = 0;
            while (j < out.length) {
                // convert each byte to two hex characters
                int hex = digest[i++] & 0xff;
                // A byte below 16 is padded with '0', so 0x0A becomes "0A". A byte such as 0xAB
                // splits into nibbles 'A' and 'B'.
                if (hex < 16) {
                    // leading 0 is required
                    out[j++] = '0';
                    out[j++] = toHexChar(hex);
                } else {
                    out[j++] = toHexChar(hex >> 4);
                    out[j++] = toHexChar(hex & 0x0f);
                }
            }
            return out;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    private static final String computeHash() {
        if (cachedHash != null) {
            return cachedHash;
        }
        try {
            // File.lastModified returns 0 for a missing file, so the hash is then taken over the
            // string "0".
            char[] out = toHex(Long.valueOf((new File("/system/build.prop").lastModified())).toString());
            cachedHash = (out == null ? "" : new String(out));
            return cachedHash;
        } catch (Exception ign) {
        }
        cachedHash = "";
        return cachedHash;
    }

    public static String getSafeInfo() {
        return SafeCollector.getSafeInfo();
    }
}
