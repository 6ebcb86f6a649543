/*
 * Contract for converting between geographic LatLng and screen PointF, scaling a distance to
 * screen units, and reading the visible region; each method may throw MapNotExistApiException.
 */
package com.didi.common.map;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ProjectionDelegate extends BaseDelegate {
    double toScreenDistance(double distance) throws MapNotExistApiException;

    PointF toScreenLocation(LatLng latLng) throws MapNotExistApiException;

    LatLng fromScreenLocation(PointF point) throws MapNotExistApiException;

    VisibleRegion getVisibleRegion() throws MapNotExistApiException;
}
