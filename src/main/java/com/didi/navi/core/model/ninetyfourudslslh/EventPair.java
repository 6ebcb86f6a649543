package com.didi.navi.core.model.ninetyfourudslslh;

/**
 * Holds just an event's id and type, without the geometry kept in NaviEvent.
 */
public class EventPair {

    public int eventId;

    public int eventType;
}
