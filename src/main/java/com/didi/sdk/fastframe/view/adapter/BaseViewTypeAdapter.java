package com.didi.sdk.fastframe.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * adapter for view type items
 */
public abstract class BaseViewTypeAdapter<T extends ViewTypeItem> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected SparseArray<Integer> viewTypes = new SparseArray<Integer>();
    /**
     * The type count last handed to the list, which keeps it from when the adapter was attached.
     */
    private int viewTypeCount;

    /**
     * Holder of the row being bound; findItemView reads it only during bindView.
     */
    private ViewHolder currentHolder;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }


    public BaseViewTypeAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        registerViewTypes(items);
    }

    /**
     * set items
     */
    public void setItems(List<T> items) {
        this.items = items;
        // A layout keeps its type number; new layouts get the next numbers.
        registerViewTypes(items);
        notifyDataSetChanged();
    }

    /**
     * get items
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewTypeItem item = getItemAt(position);
        currentHolder = ViewHolder.get(context, convertView, parent, item.getLayoutId());
        // bindView runs after currentHolder is set, so findItemView resolves inside the row just
        // bound.
        bindView(getItemAt(position), position);
        return currentHolder.getItemView();
    }

    public abstract void bindView(T item, int position);

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one type even when the list is null or empty.
        return viewTypeCount = Math.max(viewTypes.size(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives -1, which ListView treats as a view that is not recycled, and so does a
        // layout numbered past the count the list took. A layout not seen at registration gives a
        // null Integer and a NullPointerException on unboxing.
        if (getItemAt(position) == null) {
            return -1;
        }
        int type = viewTypes.get(getItemAt(position).getLayoutId());
        return type < viewTypeCount ? type : -1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * get specific item data
     */
    public T getItemAt(int position) {
        // No bounds check: a position past the end throws.
        return items == null ? null : items.get(position);
    }

    protected View findItemView(int viewId) {
        return currentHolder == null ? null : currentHolder.findView(viewId);
    }

    private void registerViewTypes(List<T> items) {
        if (items == null) {
            return;
        }
        int index = viewTypes.size();
        Set<Integer> set = new HashSet<Integer>();
        for (T item : items) {
            set.add(item.getLayoutId());
        }
        for (Integer layoutId : set) {
            // Numbers go on from those already given, in HashSet order, for example three new
            // distinct layouts get 0, 1 and 2 in any order; they stay below getViewTypeCount.
            if (viewTypes.get(layoutId) == null) {
                viewTypes.put(layoutId, index++);
            }
        }
    }
}
