/*
 * Draws an Android View into a bitmap and adds it to a map as a marker, passing marker clicks to
 * an optional listener. Callers fill Options through chained setters, call build() to get an adder
 * bound to it, then call addMarker(), which reads the options at that moment. The adder holds
 * Options by reference, so later changes to it affect later addMarker calls.
 */
package com.didi.sdk.foundation.map.xmaprouter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.foundation.map.xmaprouter.util.ViewBitmapUtil;

public class CommonMarkerAdder {

    private static final String TAG = "CommonMarkerView";
    private final Options options;

    /** marker点击事件 */
    public interface MarkerClickListener {
        void onClick(Marker marker);
    }

    /**
     * Public, mutable settings; unset numeric fields stay at 0, so the anchor defaults to (0, 0)
     * and zIndex to 0.
     */
    public static class Options {
        public Context context;
        public MarkerClickListener clickListener;
        public DidiMap map;
        public View view;
        public LatLng position;
        public float anchorX;
        public float anchorY;
        public int zIndex;

        public Options setContext(Context context) {
            this.context = context;
            return this;
        }

        public Options setMap(DidiMap map) {
            this.map = map;
            return this;
        }

        public Options setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Options setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        /** 设置锚点位置 */
        public Options setAnchor(float anchorX, float anchorY) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        public Options setView(View view) {
            this.view = view;
            return this;
        }

        public Options setClickListener(MarkerClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Passes this same object rather than a copy, so edits made after build() are seen by the
         * adder.
         */
        public CommonMarkerAdder build() {
            return new CommonMarkerAdder(this);
        }
    }

    public CommonMarkerAdder(Options options) {
        this.options = options;
    }

    /**
     * Returns null without touching the map when options, its context or its map is null.
     */
    public Marker addMarker() {
        Marker marker = null;
        if (options != null && options.context != null && options.map != null) {
            Bitmap bitmap = ViewBitmapUtil.getBitmapFromView(options.view);
            // A null bitmap is only logged with the view's current size; the marker is still
            // added.
            if (bitmap == null) {
                NavLog.log(TAG, "addMarker，icon is null ,view width："
                        + options.view.getWidth() + " ，height："
                        + options.view.getHeight());
            }
            MarkerOptions markerOption = new MarkerOptions(options.position)
                    .ninetyfourwicqqkg(true)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .ninetyfourryntxib(options.zIndex)
                    .ninetyfourbuqwtdfz(false)
                    .ninetyfourudslslh(options.anchorX, options.anchorY);
            marker = options.map.addMarker(markerOption);
            marker.ninetyfourudslslh(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The listener is read from options at click time, so one set after addMarker
                    // still receives clicks.
                    if (options.clickListener != null) {
                        options.clickListener.onClick(marker);
                    }
                    // Returns false in every case, whether or not a listener is set.
                    return false;
                }
            });
            marker.ninetyfourktykscony();
        }
        return marker;
    }
}
