package com.didi.sdk.tools.widgets.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a BaseRecyclerAdapter. */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    protected final View mItemView;
    /** The adapter's click listener. */
    protected View.OnClickListener mOnClickListener;
    /**
     * Running findViews on the first bind, not in this constructor, means it runs after the
     * subclass constructor, so subclass field initialisers cannot reset what it sets.
     */
    private boolean viewsFound;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    /** Looks the row's views up; called once, before the first bind. */
    protected void findViews(View itemView) {
    }

    public abstract void bind(T itemData, int position);

    void bindItem(T itemData, int position, View.OnClickListener listener) {
        if (!viewsFound) {
            findViews(mItemView);
            viewsFound = true;
        }
        // Set before bind, so bind can attach the adapter's listener.
        mOnClickListener = listener;
        bind(itemData, position);
    }
}
