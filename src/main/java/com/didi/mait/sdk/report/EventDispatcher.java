/*
 * Static registry that routes tracking events to at most one listener per key. MaitEvents
 * dispatches with the app id as key, so each app can observe only its own events.
 */
package com.didi.mait.sdk.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher {

    private static Map<String, Listener> listeners = new ConcurrentHashMap<>();

    public static void register(String key, Listener listener) {
        // The first registration for a key wins; later registrations and null listeners are
        // ignored.
        if (!listeners.containsKey(key) && listener != null) {
            listeners.put(key, listener);
        }
    }

    public static void dispatch(String key, String event, Map<String, Object> trackData) {
        Listener listener = listeners.get(key);
        // Events for a key with no registered listener are silently dropped.
        if (listener != null) {
            listener.onEvent(event, trackData);
        }
    }

    public interface Listener {
        public void onEvent(String event, Map<String, Object> trackData);
    }
}
