/*
 * Callback for handling point info and marker state objects.
 */
package com.didi.map.core;

public interface BinaryResourceHandler {
    void handlePointInfo(PointInfo pointInfo);
    void handleMarkerState(MarkerState markerState);
}
