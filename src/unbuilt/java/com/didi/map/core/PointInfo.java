/*
 * Record of an id, a text label and a GeoPoint. Only the constructor sets these fields, and there
 * are no setters.
 */
package com.didi.map.core;

import com.didi.map.core.point.GeoPoint;

public class PointInfo {
    private long id;
    private GeoPoint point;
    private String label;

    public PointInfo(long id, String label, GeoPoint point) {
        this.id = id;
        this.point = point;
        this.label = label;
    }

    public long getId() {
        return id;
    }

    public GeoPoint getPoint() {
        return this.point;
    }

    public String getLabel() {
        return this.label;
    }
}
