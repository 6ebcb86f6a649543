/*
 * An adapter that keeps its own copy of the items and binds each row through the holder's
 * bindItem. It passes every row the one click listener it holds.
 */
package com.didi.sdk.tools.widgets.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of items, each bound to its row; rows hand their clicks to the adapter's listener. */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final List<T> data = new ArrayList<>();
    private View.OnClickListener listener;

    public void setData(List<T> list) {
        // The caller's list is copied, so later changes to it reach the adapter only through
        // another setData call; null leaves the list empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A listener set here reaches rows only when they are bound again.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindItem(data.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
