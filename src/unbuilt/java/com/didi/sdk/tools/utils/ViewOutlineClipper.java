/*
 * Rounds a view's corners by clipping the view to an outline from RoundedCornerOutlineProvider
 * with the given radius. Below Lollipop, clip does nothing, because outline clipping needs API 21.
 */
package com.didi.sdk.tools.utils;

import android.os.Build;
import android.view.View;

public class ViewOutlineClipper {
    private final View view;

    public static void clip(View view, float cornerRadius) {
        new ViewOutlineClipper(view).clip(cornerRadius);
    }

    public ViewOutlineClipper(View view) {
        this.view = view;
    }

    public void clip(float cornerRadius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new RoundedCornerOutlineProvider(cornerRadius));
        }
    }
}
