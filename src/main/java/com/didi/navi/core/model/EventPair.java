/*
 * Plain holder that pairs an event id with its event type.
 */
package com.didi.navi.core.model;

public class EventPair {

    public int eventId;

    public int eventType;
}
