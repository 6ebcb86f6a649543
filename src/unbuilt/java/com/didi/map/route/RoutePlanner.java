/*
 * Declares route planning: plan takes RouteOptions, a start point, further points and a
 * RequestConfig and returns a RouteCallback, while getResult returns a PlanResult.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.callback.RouteCallback;
import com.didi.navi.outer.navigation.PlanResult;
import com.didi.navi.outer.navigation.RouteOptions;

import java.util.List;

public interface RoutePlanner {
    void reset();
    RouteCallback plan(RouteOptions mode, LatLng start, List<LatLng> points, RequestConfig config);
    PlanResult getResult();
    void cancelPlanning();
}
