/*
 * Contract a map implementation fulfils: camera moves and animations, zoom bounds, styling,
 * traffic, satellite, indoor and building layers, markers and overlays, location display and
 * padding. By extending ElementDelegate, a map also has a z-index, visibility and id, and can be
 * removed. Of the methods declared here, setOverlayIcon alone omits MapNotExistApiException from
 * its signature.
 */
package com.didi.common.map;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapStatus;
import com.didi.common.map.model.MapStyleOptions;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.OverlayType;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.CameraAnimation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface MapDelegate extends ElementDelegate {
    void animate(Animation animation) throws MapNotExistApiException;
    void animateCamera(CameraAnimation animation) throws MapNotExistApiException;
    PointF getScreenCenter() throws MapNotExistApiException;
    List<LatLng> getRegionPoints() throws MapNotExistApiException;
    boolean isIndoorEnabled() throws MapNotExistApiException;
    MapStatus getMapStatus() throws MapNotExistApiException;
    /**
     * Styles can be applied by id, URL, resource name or MapStyleOptions, each through its own
     * method.
     */
    void setStyleId(String styleId) throws MapNotExistApiException;
    void setBuildingEnabled(boolean enable) throws MapNotExistApiException;
    /**
     * Returns the Marker built from the options; updateMarker, updateOverlay and findOverlay also
     * take MarkerOptions to change or locate markers and overlays.
     */
    Map.Marker addMarker(MarkerOptions options) throws MapNotExistApiException;
    void setMaxZoomLevel(float maxZoom) throws MapNotExistApiException;
    /**
     * Takes both zoom bounds in one call; setMaxZoomLevel and setMinZoomLevel set them one at a
     * time, and setZoomLimits has the same parameters.
     */
    void setZoomRange(float minZoom, float maxZoom) throws MapNotExistApiException;
    /**
     * Map type and map mode are plain ints; the interface names no constants for their values.
     */
    void setMapType(int mapType) throws MapNotExistApiException;
    void setOffset(int offsetX, int offsetY) throws MapNotExistApiException;
    void setMyLocationIcon(Context context, BitmapDescriptor icon) throws MapNotExistApiException;
    /**
     * Centers on a screen point, whereas setCenter takes a geographic LatLng.
     */
    void setCenterPoint(PointF screenPoint) throws MapNotExistApiException;
    /**
     * Adapter and listener setters receive MarkerOptions alongside, so an implementation can tie
     * them to markers built from those options.
     */
    void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MarkerOptions options) throws MapNotExistApiException;
    void setOnMarkerClickListener(Map.OnMarkerClickListener listener, MarkerOptions options) throws MapNotExistApiException;
    void updateMarker(Map.Marker marker, MarkerOptions options) throws MapNotExistApiException;
    void setOnMarkerDragListener(Map.OnMarkerDragListener listener, MarkerOptions options) throws MapNotExistApiException;
    void updateOverlay(Map.Overlay overlay, MarkerOptions options) throws MapNotExistApiException;
    void setCenter(LatLng latLng) throws MapNotExistApiException;
    void setMapStyle(MapStyleOptions option) throws MapNotExistApiException;
    /**
     * Declares no checked exception, so callers need no try block for it.
     */
    void setOverlayIcon(OverlayType type, BitmapDescriptor descriptor);
    void setStyleUrl(String style) throws MapNotExistApiException;
    Rect getMapPadding() throws MapNotExistApiException;
    void setWatermarkVisible(boolean visible) throws MapNotExistApiException;
    /**
     * Compass setting on the map itself, paired with isCompassEnabledForMap.
     */
    void setCompassEnabledForMap(boolean enabled) throws MapNotExistApiException;
    boolean isCompassEnabledForMap() throws MapNotExistApiException;
    Map.Overlay findOverlay(MarkerOptions options) throws MapNotExistApiException;
    void setMinZoomLevel(float minZoom) throws MapNotExistApiException;
    void setZoomLimits(float minZoom, float maxZoom) throws MapNotExistApiException;
    /**
     * Moves to a screen-space point rather than a LatLng.
     */
    void moveToScreenPoint(PointF screenPoint) throws MapNotExistApiException;
    void setStyleResource(String styleResource) throws MapNotExistApiException;
    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;
    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;
    boolean isTrafficEnabled() throws MapNotExistApiException;
    void clear() throws MapNotExistApiException;
    void setSatelliteEnabled(boolean enabled) throws MapNotExistApiException;
    boolean isSatelliteEnabled() throws MapNotExistApiException;
    void setMyLocationEnabled(boolean flag) throws MapNotExistApiException;
    void setMapMode(int mode) throws MapNotExistApiException;
}
