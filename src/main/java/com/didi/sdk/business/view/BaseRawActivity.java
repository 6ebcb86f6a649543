/*
 * Base activity that wraps each content view under a TitleBarInTrip and keeps a static list of
 * live activities, ordered by when they were last created or resumed. onCreate() appends the
 * activity and builds the bar, onResume() moves it to the end, and onDestroy() drops it, so the
 * list's last entry is the top one. setContentView() reads the title-bar flags at the time of the
 * call.
 */
package com.didi.sdk.business.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.didi.sdk.business.view.titlebar.TitleBarInTrip;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's screens: a title bar above the content (unless the config or titleBarEnabled turns it
 * off) and the record of which screen is on top.
 */
public class BaseRawActivity extends AppCompatActivity {

    /**
     * Holds each activity from onCreate() to onDestroy(). Example: A and B created → top is B; A
     * resumed again → A moves to the end and is top; A destroyed → top is B.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    protected Config titleBarConfig = new Config.Builder().build();
    protected boolean titleBarEnabled = true;
    protected boolean swipeBackEnabled = true;
    protected TitleBarInTrip titleBar;

    /** The screen shown last, or null when none is. */
    public static Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
        // The bar exists only after this onCreate(), so when the bar is shown a subclass sets its
        // content after calling super.onCreate().
        titleBar = new TitleBarInTrip(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ACTIVITIES.remove(this);
        ACTIVITIES.add(this);
    }

    @Override
    protected void onDestroy() {
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    /** Whether the screen belongs to serving an order. */
    public boolean isServing() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so it can be added to the wrapper below; the layout root's own
        // layout params are therefore dropped.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Any of the three flags off gives the plain view; the flags must be set before this call
        // to take effect.
        if (!titleBarEnabled || !titleBarConfig.enable || !titleBarConfig.showTitle) {
            super.setContentView(view);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Height 0 with weight 1 makes the content take all the height left under the bar.
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    public static class Config {
        final boolean showTitle;
        final boolean enable;

        Config(boolean showTitle, boolean enable) {
            this.showTitle = showTitle;
            this.enable = enable;
        }

        public static class Builder {
            private boolean showTitle = true;
            private boolean enable = true;

            public Builder setShowTitle(boolean showTitle) {
                this.showTitle = showTitle;
                return this;
            }

            public Builder setEnable(boolean enable) {
                this.enable = enable;
                return this;
            }

            public Config build() {
                return new Config(showTitle, enable);
            }
        }
    }
}
