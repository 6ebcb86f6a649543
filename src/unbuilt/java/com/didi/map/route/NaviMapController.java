/*
 * Declares the map-side operations of a navigation component and extends NaviComponent. These
 * cover attaching and detaching a MapView, map styling, camera moves and locking, drawing and
 * querying routes, simulation, navigation state, overlays, and reset or reload.
 */
package com.didi.map.route;

import com.didi.map.outer.map.BaseMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOptions;
import com.didi.map.outer.model.MapStatus;
import com.didi.map.outer.model.RouteSegment;
import com.didi.navi.outer.NaviComponent;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationOptions;

import java.util.List;

public interface NaviMapController extends NaviComponent {
    void attachMapView(MapView mapView);
    void detachMapView(MapView mapView);
    void setMapStyle(MapOptions style);
    void removeMapStyle(MapOptions style);
    void setNavigationOptions(NavigationOptions options);
    void setNavigationListener(com.didi.navi.outer.callback.NavigationListener listener);
    void moveTo(LatLng center, float zoom);
    /**
     * Takes the same center and zoom as moveTo, plus the BaseMap to move.
     */
    void moveCamera(BaseMap map, LatLng center, float zoom);
    MapStatus getMapStatus();
    LatLng getCarPosition();
    void setCameraLocked(boolean locked);
    /**
     * This is the query that pairs with setCameraLocked.
     */
    boolean isLocked();
    void recenter();
    boolean isFollowing();
    void setFollowEnabled(boolean enabled);
    boolean isZoomed();
    void resetView();
    void showOverview();
    void setZoomLevel(int level);
    void setAutoZoom(boolean enabled);
    void setPadding(int left, int top, int right, int bottom);
    void setMapCenter(int x, int y);
    void setMapEnabled(BaseMap map, boolean enabled);
    boolean isTrafficVisible();
    void clearRoute();
    void setRouteColor(int color);
    void setRouteVisible(boolean visible);
    void setRouteSelected(NaviRoute route, boolean selected);
    /**
     * Takes this package's RouteResult and returns a NaviRoute, the type that setRouteSelected
     * accepts.
     */
    NaviRoute drawRoute(RouteResult result);
    void fitRoute(List<LatLng> points);
    void setRouteId(String routeId);
    void setPathPoints(List<LatLng> points);
    /**
     * Takes RouteSegment styles alongside the points, and calculateRouteTime takes the same two
     * lists.
     */
    void setPathPointsStyled(List<LatLng> points, List<RouteSegment> styles);
    boolean isPointOnRoute(LatLng point);
    float measureRoute(List<LatLng> points);
    int getRouteCount();
    void startSimulation();
    void setSimulationEnabled(boolean enabled);
    boolean isNavigating();
    void pauseNavigation();
    void resume();
    void stopNavigation();
    void showAlert(com.didi.navi.outer.navigation.NaviAlert alert);
    void hideOverlay();
    void setOverlayVisible(boolean visible);
    void setTimeVisible(boolean visible);
    /**
     * Returns remaining time as a long, while calculateRouteTime returns its value as a float.
     */
    long getRemainingTime();
    float calculateRouteTime(List<LatLng> points, List<RouteSegment> styles);
    void clearAll();
    void resetCamera();
    void refresh();
    void reloadMap();
}
