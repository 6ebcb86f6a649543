/*
 * Inflates a layout once for each new row and stores itself in the row view's tag, so a recycled
 * convertView hands back the same holder and its cached child lookups instead of being inflated
 * again.
 */
package com.didi.sdk.fastframe.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class ViewHolder {

    private View itemView;
    private SparseArray<View> views;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        views = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * static method to get a holder
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        } else {
            // The layoutId argument is ignored on this path, so the caller must pass only a
            // convertView inflated from the same layout it now asks for.
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * find view in root view by id
     */
    View findView(int viewId) {
        View view = views.get(viewId);
        // Each id is searched in the view tree once and then served from the SparseArray; an id
        // that is not found is stored as null and searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * get root view of this holder
     */
    View getItemView() {
        return itemView;
    }
}
