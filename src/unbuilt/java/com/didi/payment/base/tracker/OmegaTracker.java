/*
 * Implements IPayTracker by building a TrackerEvent from the id, copying the map into it and
 * sending it; the factory methods only construct records and events.
 */
package com.didi.payment.base.tracker;

import android.text.TextUtils;

import java.util.Map;

class OmegaTracker implements IPayTracker {
    private static final String TAG = "PayOmegaTracker";

    @Override
    public void track(String eventId, Map<String, Object> map) {
        // An empty id or a null map sends nothing.
        if (TextUtils.isEmpty(eventId) || map == null) {
            return;
        }
        createEvent(eventId)
                .putAll(map)
                .track();
    }

    @Override
    public TrackerRecord createEvent(String description, String hashCode, String toString) {
        return new TrackerRecord(description, hashCode, toString);
    }

    @Override
    public TrackerEvent createEvent(String eventId) {
        return new TrackerEvent(eventId);
    }
}
