/*
 * Contract for a map overlay exposing its id, validity, z-index, visibility, options, LatLng
 * points and tag, with no checked exceptions.
 */
package com.didi.common.map;

import com.didi.common.map.model.LatLng;

import java.util.List;

public interface OverlayDelegate {
    String getId();
    boolean isValid();
    int getZIndex();
    void setZIndex(int zIndex);
    void setVisible(boolean visible);
    boolean isVisible();
    void setOptions(OverlayOptions options);
    OverlayOptions getOptions();
    List<LatLng> getPoints();
    Object getTag();
}
