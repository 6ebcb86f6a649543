/*
 * Holds a result code and message, plus the route's steps and coordinate points, for
 * NaviMapController.drawRoute.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteResult {
    public int code;
    public String message;
    public ArrayList<RouteStep> steps;
    public ArrayList<LatLng> points;
}
