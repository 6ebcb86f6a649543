/*
 * Mutable carrier for a batch of events: event lists, codes, raw, body and response byte arrays,
 * plus status fields.
 */
package com.didi.navi.outer;

import com.didi.navi.core.model.EventPair;
import com.didi.navi.core.model.NaviEvent;

import java.util.List;

public class EventBatch {

    public List<NaviEvent> events;

    public List<EventPair> eventPairs;

    public List<Integer> codes;

    public byte[] rawBytes;

    public byte[] bodyBytes;

    public byte[] responseBytes;

    public long timestamp;

    public int count;

    public boolean success;

    public String message;

    public int retryCount;

    public boolean closed;

    public boolean complete;

    /**
     * Starts with success true, an empty message, zero retries and not closed. The lists, count,
     * timestamp and complete keep Java defaults (null, 0, false).
     */
    public EventBatch() {
        rawBytes = null;
        bodyBytes = null;
        responseBytes = null;
        success = true;
        message = "";
        retryCount=0;
        closed = false;
    }
}
