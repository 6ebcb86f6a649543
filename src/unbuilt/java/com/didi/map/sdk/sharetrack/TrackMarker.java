/*
 * Declares what a track marker implementation must provide: reading its options, setting position,
 * point, icon, anchor, alpha, z-index and visibility, attaching an ActionListener, and refreshing,
 * clearing or removing the marker.
 */
package com.didi.map.sdk.sharetrack;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.ninetyfouraqvmndao;

public interface TrackMarker {

    /**
     * Returns the marker's options as the implementation holds them.
     */
    public ninetyfouraqvmndao getOptions();

    public void refresh();

    public void remove();

    public void clear();

    public void setAlpha(float alpha);

    public void setAnchor(float anchorX, float anchorY);

    public void setPosition(LatLng latLng);

    public void setZIndex(int zIndex);

    public void setIcon(BitmapDescriptor icon);

    public void setPoint(LatLng position);

    public void setListener(ActionListener listener);

    public void setVisible(boolean visible);

}
