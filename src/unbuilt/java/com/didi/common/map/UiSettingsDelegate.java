/*
 * Contract for the map's on-screen controls and gestures: compass, scale, zoom and my-location
 * buttons, toolbar, indoor level picker, logo placement, padding and margins, and gesture
 * switches. All methods declare MapNotExistApiException except setLogoBottomMargin and
 * setLogoLayoutParams.
 */
package com.didi.common.map;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettingsDelegate {
    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;
    void setScaleControlsEnabled(boolean enabled) throws MapNotExistApiException;
    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;
    boolean isRotateGesturesEnabled() throws MapNotExistApiException;
    void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException;
    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;
    void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;
    /**
     * Unlike the other logo margin setters, this one declares no checked exception.
     */
    void setLogoBottomMargin(int margin);
    void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException;
    boolean isMyLocationButtonEnabled() throws MapNotExistApiException;
    void setLogoRightMargin(int margin) throws MapNotExistApiException;
    void setLogoPadding(int horizontal, int vertical) throws MapNotExistApiException;
    /**
     * Takes all four sides plus an int mode whose accepted values the interface does not name.
     */
    void setPadding(int left, int top, int right, int bottom, int mode) throws MapNotExistApiException;
    /**
     * Positions the logo with full RelativeLayout params instead of a single margin value.
     */
    void setLogoLayoutParams(RelativeLayout.LayoutParams params);

    void setMapToolbarEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isMapToolbarEnabled() throws MapNotExistApiException;

    void setIndoorLevelPickerEnabled(boolean enabled) throws MapNotExistApiException;

    void setLogoEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    void setLogoLeftMargin(int margin) throws MapNotExistApiException;

    /**
     * Same parameter shape as setPadding: four sides and a mode int.
     */
    void setMargins(int left, int top, int right, int bottom, int mode) throws MapNotExistApiException;
    /**
     * Switches every gesture in one call, alongside the per-gesture setters above.
     */
    void setAllGesturesEnabled(boolean enable) throws MapNotExistApiException;
    boolean isAllGesturesEnabled() throws MapNotExistApiException;
}
