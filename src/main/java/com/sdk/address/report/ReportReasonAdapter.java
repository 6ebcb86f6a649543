/*
 * Feeds a list of reason strings into a list widget and recycles rows through a ViewHolder stored
 * in each row's tag. The first and last rows get their own drawable backgrounds and every row in
 * between is plain white, so the two ends of the list can be styled apart from the middle.
 */
package com.sdk.address.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.address.R;

import java.util.List;

public class ReportReasonAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it show only after the adapter
     * is told the data changed.
     */
    private List<String> reasons;

    public ReportReasonAdapter(Context context, List<String> list) {
        this.context = context;
        this.reasons = list;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id follows the slot and not the reason string
        // when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the item's root layout parameters are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.poi_one_address_report_item, null);
            viewHolder.reasonView = convertView.findViewById(R.id.reason);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String reason = reasons.get(position);
        viewHolder.reasonView.setText(reason);

        int resId;
        // Position 0 is checked first, so a one-item list gets the first-item background, not the
        // last-item one. Example: with three reasons, positions 0, 1 and 2 get first, white and
        // last.
        if (position == 0) {
            resId = R.drawable.list_first_item;
        } else if (position == reasons.size() - 1) {
            resId = R.drawable.list_last_item;
        } else {
            resId = R.color.white;
        }
        viewHolder.reasonView.setBackgroundResource(resId);
        return convertView;
    }

    private static class ViewHolder {
        TextView reasonView;
    }
}
