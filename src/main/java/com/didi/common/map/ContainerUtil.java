/*
 * Null-tolerant size and emptiness checks for collections, object arrays, maps, int arrays and
 * Android Bundles. A null container counts as size zero and as empty, so callers can pass
 * possibly-null values without checking first.
 */
package com.didi.common.map;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

public class ContainerUtil {

    public static int size(Collection<?> container) {
        return container == null ? 0 : container.size();
    }

    /**
     * Counts every array slot, including slots that hold null.
     */
    public static int size(Object[] container) {
        return container == null ? 0 : container.length;
    }

    public static boolean isEmpty(Collection<?> container) {
        return container == null || container.isEmpty();
    }

    public static boolean isEmpty(Object[] container) {
        return container == null || container.length == 0;
    }

    public static boolean isEmpty(Map<?,?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(int[] container) {
        return container == null || container.length == 0;
    }

    public static boolean isEmpty(Bundle container) {
        return container == null || container.isEmpty();
    }
}
