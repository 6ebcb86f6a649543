/*
 * Callback receiving three positions: GPS, matched, and an optimized origin position.
 */
package com.didi.map.sdk.sharetrack;

import com.didi.common.map.model.LatLng;

public interface PositionCallback {
    void onPosition(LatLng gpsPosition, LatLng matchedPosition, LatLng originOptimizedPosition);
}
