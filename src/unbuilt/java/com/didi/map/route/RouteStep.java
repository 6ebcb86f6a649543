/*
 * One route step: an action code, a length, a road index, and start and end coordinates.
 */
package com.didi.map.route;

import com.didi.map.outer.model.LatLng;

public class RouteStep {
    public int action;
    public int length;
    public int roadIndex;
    public LatLng startLocation;
    public LatLng endLocation;
}
