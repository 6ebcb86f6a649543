/*
 * Mutable record of one navigation event: id and type codes, a coordinate range, start and end
 * points, extra int fields, distance and a message. The constructor creates both GeoPoints, so
 * they are never null on a fresh object.
 */
package com.didi.navi.core.model;

import com.didi.map.core.point.GeoPoint;

public class NaviEvent {

    public int eventId;

    public int eventType;

    public int informType;

    public int shapeType;

    public int speed;

    public int coorStart;

    public int coorEnd;

    public GeoPoint startPoint;

    public GeoPoint endPoint;

    public int extraIndex;

    public int extraCount;

    public int extraCode;

    public int extraFlag;

    public float distance = 0;

    public String msg;

    public NaviEvent() {
        startPoint = new GeoPoint();
        endPoint = new GeoPoint();
    }

    @Override
    public String toString() {
        // Leaves out the points, the extra fields and distance, so two events that print the same
        // can still differ.
        return "eventId:" + eventId + ", eventType:" + eventType
                + ", informType:" + informType + ", shapeType:" + shapeType
                + ", speed:" + speed + ", coorStart:" + coorStart + ", coorEnd:" + coorEnd
                + ", msg:" + msg;
    }

    /**
     * Equality looks only at eventId, and hashCode returns that same id. Two events with the same
     * id but different fields therefore collapse to one entry in a set or map key.
     */
    @Override
    public boolean equals(Object o) {
        return o != null
                && (o instanceof NaviEvent)
                && ((NaviEvent) o).eventId == eventId;
    }

    @Override
    public int hashCode() {
        return eventId;
    }
}
