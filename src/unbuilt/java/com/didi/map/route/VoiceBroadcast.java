/*
 * Holds the data for one voice prompt: type, distance, text, category, location as both LatLng and
 * GeoPoint, weight, priority, route points, and audio bytes that are null by default.
 */
package com.didi.map.route;

import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

import java.util.List;

public class VoiceBroadcast {
    public int type;
    public float distance;
    public String text;
    public com.didi.navi.outer.navigation.BroadcastCategory category;
    public LatLng location;
    public GeoPoint position;
    public float weight;
    public int priority;
    public List<LatLng> routePoints;
    public byte audio[] = null;
}
