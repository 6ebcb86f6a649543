/*
 * Shows check items whose real statuses are uncovered one by one on the main thread, while the
 * rest read as checking. updateData() restarts the reveal from zero and posts revealNext(), which
 * bumps displayedCount and rebinds every 500 ms. markAllFinished() stops it and uncovers
 * everything at once. onBindViewHolder() compares each position with displayedCount to pick the
 * real status or STATUS_CHECKING.
 */
package com.didi.sdk.business.statedetect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.sdk.business.statedetect.model.StateDetectResult;
import java.util.ArrayList;
import java.util.List;

/**
 * The detection's items. Their results are revealed one every 500 ms; the count goes one past the
 * last item, so that the last result also stays shown for a step.
 */
public class StateDetectAdapter extends RecyclerView.Adapter<StateDetectAdapter.Holder> {

    private static final long REVEAL_MS = 500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks() can drop any pending reveal before a new one is
     * posted.
     */
    private final Runnable reveal = this::revealNext;
    private List<StateDetectResult.SubItem> items;
    private int displayedCount;

    public StateDetectAdapter(Context context, List<StateDetectResult.SubItem> items) {
        this.context = context;
        // A copy of the list, so the caller's later adds or removes do not change the count; the
        // SubItem objects are shared, so status changes made on them show on the next bind.
        this.items = new ArrayList<>(items);
    }

    public int getDisplayedCount() {
        return displayedCount;
    }

    /** New results: they are revealed from the first item on. */
    public void updateData(List<StateDetectResult.SubItem> newItems) {
        items = new ArrayList<>(newItems);
        displayedCount = 0;
        handler.removeCallbacks(reveal);
        handler.postDelayed(reveal, REVEAL_MS);
        notifyDataSetChanged();
    }

    public void markAllFinished() {
        handler.removeCallbacks(reveal);
        displayedCount = items.size() + 1;
    }

    private void revealNext() {
        // Example with 4 items: the steps at 500, 1000, 1500 and 2000 ms give 1 to 4, the step at
        // 2500 ms gives 5, and at 3000 ms 5 <= 4 fails, so no further step is posted.
        if (displayedCount <= items.size()) {
            displayedCount++;
            notifyDataSetChanged();
            handler.postDelayed(reveal, REVEAL_MS);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_state_detect, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StateDetectResult.SubItem item = items.get(position);
        holder.name.setText(item.mName);
        int status = position < displayedCount ? item.mStatus : StateDetectResult.STATUS_CHECKING;
        holder.state.setText(status == StateDetectResult.STATUS_CHECKING ? R.string.state_detect_checking
                : status == StateDetectResult.STATUS_NORMAL ? R.string.state_detect_normal : R.string.state_detect_abnormal);
        holder.state.setTextColor(status == StateDetectResult.STATUS_ERROR ? 0xFFE5483D : 0xFF666666);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.detect_item_name);
            state = view.findViewById(R.id.detect_item_state);
        }
    }
}
