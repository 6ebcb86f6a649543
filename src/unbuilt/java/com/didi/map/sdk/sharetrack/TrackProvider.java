/*
 * Track consumer that reports whether it is active and accepts track info.
 */
package com.didi.map.sdk.sharetrack;

import com.didi.map.sdk.sharetrack.entity.TrackInfo;

public interface TrackProvider {
    boolean isActive();

    void onTrack(TrackInfo track);
}
