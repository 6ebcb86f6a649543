/*
 * Declares the full navigation component interface and extends NaviComponent. It covers map
 * attachment and camera control, route loading and styling, audio and voice, rerouting, waypoint
 * and track input, navigation and simulation lifecycle, time and distance queries, per-step
 * queries by index, and focus control. Two nested callback interfaces report a route result and a
 * progress value.
 */
package com.didi.map.route;

import com.didi.map.outer.map.BaseMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapOptions;
import com.didi.map.outer.model.MapStatus;
import com.didi.map.outer.model.RouteSegment;
import com.didi.navi.outer.NaviComponent;
import com.didi.navi.outer.navigation.CameraStyle;
import com.didi.navi.outer.navigation.CarStyle;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationMode;
import com.didi.navi.outer.navigation.RouteOptions;

import java.util.List;

public interface RouteNavigator extends NaviComponent {
    void attachMapView(MapView mapView);
    void detachMapView(MapView mapView);
    void setMapStyle(MapOptions style);
    void setRouteCallback(com.didi.navi.outer.callback.RouteCallback callback);
    void setGuideListener(com.didi.navi.outer.callback.NavigationListener listener);
    void setNavigationMode(NavigationMode mode);
    void setRouteListener(com.didi.map.route.api.RouteListener listener);
    void setStateListener(com.didi.map.route.api.StateListener listener);
    void setPlannerListener(com.didi.map.route.api.PlannerListener listener);
    void moveTo(LatLng center, float zoom);
    void moveCamera(BaseMap map, LatLng center, float zoom);
    /**
     * Returns MapStatus, the same type that NaviMapController.getMapStatus returns.
     */
    MapStatus getCameraState();
    void setCameraStyle(CameraStyle style);
    void setCarStyle(CarStyle style);
    void setGuideStyle(RouteOptions style);
    void setCameraLocked(boolean locked);
    void resumeCamera();
    void setCameraPosition(MapOptions position);
    void setZoomLevel(int level);
    void setMapCenter(int x, int y);
    void setPadding(int left, int top, int right, int bottom);
    void setMapEnabled(BaseMap map, boolean enabled);
    /**
     * Takes a URL string, the same kind of input that RouteParser.parse takes.
     */
    void loadRoute(String url);
    void setRouteId(String routeId);
    NaviRoute getCurrentRoute();
    void setRouteSelected(NaviRoute route, boolean selected);
    void setRouteColor(int color);
    /**
     * Three overloads, where the later ones add a pinMode int and then a ProgressCallback, the
     * nested interface below.
     */
    void setTrackStyle(List<LatLng> points, List<RouteSegment> styles);
    void setTrackStyle(List<LatLng> points, List<RouteSegment> styles, int pinMode);
    void setTrackStyle(List<LatLng> points, List<RouteSegment> styles, int pinMode, ProgressCallback callback);
    void setAudioEnabled(boolean enabled);
    boolean isAudioPlaying();
    boolean isGuidanceEnabled();
    boolean isMuted();
    void setMuted(boolean muted);
    /**
     * setAudioData and playAudio both take raw audio bytes, like the audio field of
     * VoiceBroadcast.
     */
    void setAudioData(byte[] data);
    void playAudio(byte[] data);
    void setNightMode(boolean enabled);
    void setDisplayOptions(boolean showRoute, boolean showMenu);
    void setRouteVisible(boolean visible);
    void hideRoute();
    void showAlert(com.didi.navi.outer.navigation.NaviAlert alert);
    void setAutoReroute(boolean enabled);
    boolean isRerouting();
    void recalculate();
    /**
     * Takes com.didi.map.route.api.RequestOptions, not this package's RequestConfig, which
     * RoutePlanner.plan uses instead.
     */
    void setRequestConfig(com.didi.map.route.api.RequestOptions config);
    void setWaypoints(List<LatLng> waypoints);
    void setRoutePoints(List<LatLng> points);
    void setTrackPoints(List<LatLng> points);
    boolean isRouteReady();
    void start();
    void pause();
    void resume();
    void reset();
    void clearState();
    boolean isNavigating();
    boolean isSimulating();
    void startSimulation();
    void setSimulationEnabled(boolean enabled);
    void setSpeedMultiplier(float speed);
    void setRoadNameVisible(boolean visible);
    void setTimerEnabled(boolean enabled);
    void setTimeDisplay(boolean visible);
    void setRefreshEnabled(boolean enabled);
    /**
     * Still declared despite the deprecation, so implementing classes must define it.
     */
    @Deprecated
    void setTrafficEnabled(boolean enabled);
    LatLng getCarPosition();
    String getRoadName();
    long getElapsedTime();
    long getRemainingTime();
    long getTotalTime();
    float measureDistance(List<LatLng> points);
    /**
     * Takes the same point and segment lists as setTrackStyle, and the second overload adds the
     * same pinMode int.
     */
    float calculateRouteTime(List<LatLng> points, List<RouteSegment> styles);
    float calculateRouteTime(List<LatLng> points, List<RouteSegment> styles, int pinMode);
    int getRemainingSteps();
    /**
     * getTurnAction and getStepLength return ints by step index, matching the types of RouteStep's
     * action and length fields.
     */
    int getTurnAction(int index);
    int getStepLength(int index);
    boolean hasStep(int index);
    boolean isOnRoute();
    boolean isStepReached(int index);
    boolean isDestinationReached();
    boolean isPointOnRoute(LatLng point);
    /**
     * Registers a ResultCallback, which receives a success flag together with a NaviRoute.
     */
    void setResultCallback(ResultCallback callback);
    void clearFocus();
    void setFocusIndex(int index);
    void setFocusPoint(LatLng point);
    void setFocusPoints(List<LatLng> points);
    void setFocusEnabled(boolean enabled);
    int getStepIndex();
    void setStepIndex(int index);
    void repeatVoice();
    void setRepeatEnabled(boolean enabled);
    void stopVoice();
    void setVoiceEnabled(boolean enabled);
    void refresh();
    void reloadMap();

    /**
     * Called with a success flag and the related NaviRoute.
     */
    interface ResultCallback {
        void onResult(boolean success, NaviRoute route);
    }

    /**
     * Receives a float progress value and is passed only through the four-argument setTrackStyle.
     */
    interface ProgressCallback {
        void onProgress(float progress);
    }
}
