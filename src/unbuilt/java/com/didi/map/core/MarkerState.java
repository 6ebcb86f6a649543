/*
 * Mutable holder for one marker's id, zoom level, rotation, visibility and LatLng position. The
 * constructor sets all five fields, and each field has a plain getter and setter.
 */
package com.didi.map.core;

import com.didi.map.outer.model.LatLng;

public class MarkerState {
    private long markerId;
    private int zoomLevel;
    private int rotation;
    private LatLng position;
    private boolean visible;

    /**
     * The argument order differs from the field order: visible comes before position. Only their
     * differing types stop a caller from mixing up the two.
     */
    public MarkerState(long markerId, int zoomLevel, int rotation, boolean visible, LatLng position) {
        this.markerId = markerId;
        this.zoomLevel = zoomLevel;
        this.rotation = rotation;
        this.visible = visible;
        this.position = position;
    }

    public long getMarkerId() {
        return markerId;
    }

    public void setMarkerId(long markerId) {
        this.markerId = markerId;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
