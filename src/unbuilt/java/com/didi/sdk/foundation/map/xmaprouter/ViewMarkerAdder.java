package com.didi.sdk.foundation.map.xmaprouter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.sdk.foundation.map.xmaprouter.util.ViewBitmapUtil;

public class ViewMarkerAdder {

    private final Options options;

    public ViewMarkerAdder(Options options) {
        this.options = options;
    }

    public Marker addMarker(View contentView) {
        Marker marker = null;
        // Returns null when options, map or contentView is missing, and then suppressClick is left
        // unchanged.
        if (options != null && options.map != null && contentView != null) {
            Bitmap bitmap = ViewBitmapUtil.getBitmapFromView(contentView);
            // suppressClick is one shared flag on Options, but each marker keeps the value it had
            // when that marker was added, so a later add call does not change earlier markers.
            options.suppressClick = false;
            marker = addBitmapMarker(bitmap);
        }
        return marker;
    }

    /**
     * Add Marker whose clicks are not passed to the click listener
     *
     * @return Marker
     */
    public Marker addMarkerInteractive(View contentView) {
        Marker marker = null;
        if (options != null && options.map != null && contentView != null) {
            Bitmap bitmap = ViewBitmapUtil.getBitmapFromView(contentView);
            // The marker keeps this value, so a later addMarker call on the same Options does not
            // turn click delivery back on for markers added here.
            options.suppressClick = true;
            marker = addBitmapMarker(bitmap);
        }
        return marker;
    }

    private Marker addBitmapMarker(Bitmap bitmap) {
        Marker marker = null;

        // Only options and map are checked. position and the bitmap are passed on even if they are
        // null.
        if (options != null && options.map != null) {
            MarkerOptions markerOption = new MarkerOptions(options.position)
                    .ninetyfourwicqqkg(options.visible)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .ninetyfourryntxib(options.zIndex)
                    .ninetyfourbuqwtdfz(false);

            // The anchor is fixed at 0.5, 0.5, so the image is centred on the position whatever
            // the caller wants.
            markerOption.ninetyfourudslslh(0.5f, 0.5f);
            marker = options.map.addMarker(markerOption);
            final boolean suppressClick = options.suppressClick;
            marker.ninetyfourudslslh(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker clickedMarker) {
                    if (!suppressClick && options.clickListener != null) {
                        options.clickListener.onMarkerClick(clickedMarker);
                    }
                    // Returns false even when the click reaches clickListener, so the click is
                    // never reported as consumed.
                    return false;
                }
            });
            marker.ninetyfourktykscony();
        }
        return marker;
    }

    public static class Options {
        public Context context;
        public DidiMap map;
        public LatLng position;
        /**
         * This defaults to false, so a marker stays hidden unless setVisible(true) is called.
         */
        public boolean visible;
        public int zIndex;
        public DidiMap.OnMarkerClickListener clickListener;
        public boolean suppressClick; // when true, clicks are not passed to clickListener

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

        public Options setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public Options setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Options setClickListener(DidiMap.OnMarkerClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ViewMarkerAdder build() {
            return new ViewMarkerAdder(this);
        }
    }

}
