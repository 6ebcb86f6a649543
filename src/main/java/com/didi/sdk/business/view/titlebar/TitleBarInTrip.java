/*
 * A FrameLayout with a centred title and optional views pinned to its start and end. setTitle()
 * with listeners builds text views for the back arrow and the right text. replaceLeftView() and
 * replaceRightView() swap any view in, and null removes that side.
 */
package com.didi.sdk.business.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A screen's title bar: a left (back) view, the title in the middle and an optional right view. */
public class TitleBarInTrip extends FrameLayout {

    private final TextView titleView;
    private View leftView;
    private View rightView;

    public TitleBarInTrip(Context context) {
        this(context, null);
    }

    public TitleBarInTrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels; at density 2.0 the bar is at least 96 px tall.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF333333);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitleHasBack(String title, View.OnClickListener backListener) {
        setTitle(title, backListener, null, null);
    }

    /** The title, with a back view when backListener is given and a right text when rightListener is. */
    public void setTitle(String title, View.OnClickListener backListener, String rightText, View.OnClickListener rightListener) {
        titleView.setText(title);
        replaceLeftView(backListener == null ? null : textView("‹", 24, backListener));
        // rightText is used only when rightListener is set; a null listener removes whatever right
        // view was there, including one added with replaceRightView().
        replaceRightView(rightListener == null ? null : textView(rightText, 14, rightListener));
    }

    public void replaceLeftView(View view) {
        leftView = replace(leftView, view, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void replaceRightView(View view) {
        rightView = replace(rightView, view, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Removes the old view if any, adds the new one at full height with the given gravity, and
     * returns it for the caller to store; a null view leaves that side empty.
     */
    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        }
        return view;
    }

    private TextView textView(String text, int sizeSp, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        // 16 dp of side padding enlarges the clickable area; at density 2.0 that is 32 px on each
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(listener);
        return view;
    }
}
