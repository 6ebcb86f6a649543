package com.didi.sdk.business.api;

import android.view.View;

import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;

/** The views that float over the app's pages (e.g. a draggable button); a page change hides them. */
public class FloatViewManager {

    private static final FloatViewManager INSTANCE = new FloatViewManager();

    /**
     * Weak keys: a view no longer referenced elsewhere drops out of the set without a remove.
     */
    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<>());

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    public void show(View view) {
        views.add(view);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hidden views stay in the set; show makes one visible again.
     */
    public void hideAll() {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
