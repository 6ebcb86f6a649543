/*
 * Callback that receives a batch of track points as a list.
 */
package com.didi.map.sdk.sharetrack;

import com.didi.map.sdk.sharetrack.entity.TrackPoint;

import java.util.List;

public interface TrackCallback {
    void onTracks(List<TrackPoint> tracks);
}
