/*
 * Contract for sending analytics events: a one-shot track call, plus factories for records and
 * events.
 */
package com.didi.payment.base.tracker;

import java.util.Map;

public interface IPayTracker {
    void track(String eventId, Map<String, Object> map);

    TrackerRecord createEvent(String description, String hashCode, String toString);

    TrackerEvent createEvent(String eventId);
}
