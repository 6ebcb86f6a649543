/*
 * Shows a step-by-step state detection screen that is driven by local broadcasts. onCreate
 * registers a receiver for the begin, result and timeout actions, listens for online-state changes
 * and asks StateDetectManager to refresh. Each broadcast becomes a handler message, so all screen
 * updates run as handler steps. Begin builds the list and enters detecting mode; result or timeout
 * loads new sub-items and starts polling the adapter; polling ends by showing the final result.
 * The detecting flag decides whether the back key works and whether the title bar has actions.
 */
package com.didi.sdk.business.statedetect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.OnlineStateService;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.statedetect.model.StateDetectResult;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.StringUtils;

/**
 * Activity for showing the detect result information 
 */
public class StateDetectActivity extends BaseRawActivity implements OnlineStateServiceProvider.OnlineStateListener {
    
    /**
     * Message codes for the handler; only their distinctness matters, since handleMessage compares
     * msg.what against each one.
     */
    private static final int MSG_POLL = 999;
    private static final int MSG_BEGIN = 1;
    private static final int MSG_RESULT = 2;
    private static final int MSG_FINAL = 3;
    private static final int MSG_TIMEOUT = 5;

    private RecyclerView recyclerView;
    private RelativeLayout detectingLayout;
    private RelativeLayout resultLayout;
    private View resultIcon;
    private TextView resultText;
    private TextView bottomText;
    private StateDetectAdapter adapter;
    /**
     * One-shot flag: when it is set through setReloadOnResume, the next onResume refreshes once
     * and then clears it.
     */
    private boolean reloadOnResume = false;
    /**
     * True from startDetect until showFinalResult; while it is true, the back key is ignored and
     * the title bar has no side views.
     */
    private boolean detecting = false;
    /**
     * Latest result from StateDetectManager; begin, result and timeout handling replace it, and
     * polling and showResultLayout read it.
     */
    private StateDetectResult detectResult;

    /**
     * Static method to start the activity
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, StateDetectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Maps each of the three registered actions to a handler message, so the work runs later on
     * the handler instead of inside onReceive; any other action is ignored.
     */
    private BroadcastReceiver detectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("ride.intent.action.detect.begin".equals(action)) {
                handler.sendEmptyMessage(MSG_BEGIN);
            } else if ("ride.intent.action.detect.result".equals(action)) {
                handler.sendEmptyMessage(MSG_RESULT);
            } else if ("ride.intent.action.detect.timeout".equals(action)) {
                handler.sendEmptyMessage(MSG_TIMEOUT);
            }
        }
    };

    /**
     * Returning false means Handler's own handleMessage is also invoked after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_POLL) {
                // Polling stops silently if adapter or detectResult is still null, which is the
                // case until a detection has started.
                if (adapter != null && detectResult != null) {
                    // Re-polls every 500 ms until the adapter has displayed more rows than it
                    // holds. For example, with getItemCount() 4, displayed counts 0 to 4 each
                    // re-poll; only a count above 4 schedules MSG_FINAL 1000 ms later.
                    if (adapter.getDisplayedCount() <= adapter.getItemCount()) {
                        handler.sendEmptyMessageDelayed(MSG_POLL, 500);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_FINAL, 1000);
                    }
                }
            } else if (msg.what == MSG_BEGIN) {
                startDetect();
            } else if (msg.what == MSG_RESULT) {
                refreshResult();
            } else if (msg.what == MSG_FINAL) {
                showFinalResult();
            } else if (msg.what == MSG_TIMEOUT) {
                showTimeoutResult();
            } 
            return false;
        }
    });
    
    /**
     * Must run before refreshResult or showTimeoutResult, because adapter is assigned only here;
     * those methods dereference it directly.
     */
    private void startDetect() {
        showDetectingLayout();
        
        detectResult = StateDetectManager.getInstance().getResult();
        // Vertical scrolling is disabled, so the list never scrolls by itself.
        LinearLayoutManager mgr = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        
        recyclerView.setLayoutManager(mgr);
        adapter = new StateDetectAdapter(this, detectResult.mData.mSubItems);
        // Clears the child views left by an earlier detection, because each begin broadcast runs
        // this method again.
        recyclerView.removeAllViews();
        recyclerView.setAdapter(adapter);
        
        // Optional footer text from the config store; an empty or missing value keeps the text the
        // layout already shows.
        String bottomTextConfig = ConfigManager.getInstance().getConfigStore().getString("check_driver_status_bottom");
        if (!StringUtils.isEmpty(bottomTextConfig)) {
            bottomText.setText(bottomTextConfig);
        }
        
        // Entering detecting mode clears the title bar actions and blocks back presses until the
        // final result.
        setDetecting(true);
        
    }
    
    private void refreshResult() {

        BusinessLogger.getInstance().track("showSubItemsState");
        // A fresh result from fetchResult replaces the current one; polling then waits for the
        // adapter to show all of its sub-items.
        detectResult = StateDetectManager.getInstance().fetchResult();
        adapter.updateData(detectResult.mData.mSubItems);
        
        handler.sendEmptyMessage(MSG_POLL);
    }

    private void showTimeoutResult() {
        // On timeout, the manager's timeout result is swapped in and the result layout shows at
        // once, but polling still runs, so the sub-items finish displaying before the final step.
        detectResult = StateDetectManager.getInstance().fetchTimeoutResult();
        showResultLayout();

        adapter.updateData(detectResult.mData.mSubItems);
        handler.sendEmptyMessage(MSG_POLL);
        BusinessLogger.getInstance().track("showFinalWarning");

    }

    private void showFinalResult() {
        showResultLayout();

        // Marking first and then notifying makes every row rebind after the finished flag is set.
        adapter.markAllFinished();
        adapter.notifyDataSetChanged();

        // Leaving detecting mode installs the back and contact actions in the title bar, and back
        // presses work again.
        setDetecting(false);

        BusinessLogger.getInstance().track("showFinalOK");
    }

    private void showDetectingLayout() {
        // Null checks let this run even if the layout lacks either view.
        if (detectingLayout != null && detectingLayout.getVisibility() != View.VISIBLE) {
            detectingLayout.setVisibility(View.VISIBLE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.GONE);
        }
    }

    private void showResultLayout() {
        if (detectingLayout != null) {
            detectingLayout.setVisibility(View.GONE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);

            if (detectResult != null && detectResult.mData != null) {
                // Any status other than STATUS_NORMAL, including an unknown value, gets the error
                // icon.
                if (detectResult.mData.mStatus == StateDetectResult.STATUS_NORMAL) {
                    resultIcon.setBackgroundResource(R.drawable.icon_detect_normal);
                } else {
                    resultIcon.setBackgroundResource(R.drawable.icon_detect_error);
                }
                // An empty summary keeps whatever text resultText already shows.
                if (!StringUtils.isEmpty(detectResult.mData.mSummary)) {
                    resultText.setText(detectResult.mData.mSummary);
                }
            }
        }
    }
    
    private void setDetecting(boolean detecting) {
        this.detecting = detecting;
        if (detecting) {
            // While detecting, null replaces both side views of the title bar.
            this.titleBar.replaceLeftView(null);
            this.titleBar.replaceRightView(null);
        } else {
            this.titleBar.setTitle(getString(R.string.state_detect_page_title), 
                    v -> onBackClick(v), 
                    getString(R.string.state_detect_connect_customer), 
                    v -> onConnectClick(v));
        }
    }
    
    private void onBackClick(View view) {
        finish();
    }
    
    private void onConnectClick(View view) {
        StateDetectUtil.call400(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_detect);
        
        bindViews();
        
        registerDetectReceiver();
        // Matched by removeListener in onDestroy.
        OnlineStateService.getInstance().addListener(this);

        // Requests a refresh; the screen itself changes only when one of the registered broadcasts
        // arrives.
        StateDetectManager.getInstance().refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This activity registers with the error reporter here but never unregisters.
        ErrorReporter.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after one use, so later resumes do not refresh again until it is set
        // anew.
        if (reloadOnResume) {
            StateDetectManager.getInstance().refresh();
            reloadOnResume = false;
        }
    }
    
    /**
     * Set if need to refresh when resume activity
     */
    public void setReloadOnResume(boolean reload) {
        this.reloadOnResume = reload;
    }
    
    private void registerDetectReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ride.intent.action.detect.begin");
        filter.addAction("ride.intent.action.detect.result");
        filter.addAction("ride.intent.action.detect.timeout");
        // Local broadcasts reach only receivers inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(detectReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Unregistering here pairs with registerDetectReceiver in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(detectReceiver);
        OnlineStateService.getInstance().removeListener(this);
        
        // Drops pending poll and final messages, so none of them touches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // While detecting, back presses are swallowed.
        if (!detecting) {
            super.onBackPressed();
        }
    }
    
    private void bindViews() {
        // The title starts with no back or right-side action; setDetecting(false) installs them
        // later.
        this.titleBar.setTitle(getString(R.string.state_detect_page_title), null, null, null);
        
        this.recyclerView = findViewById(R.id.detect_recyler);
        this.detectingLayout= findViewById(R.id.detect_ing_header_layout);
        this.resultLayout = findViewById(R.id.detect_result_layout);
        this.resultIcon = findViewById(R.id.detect_result_icon);
        this.resultText = findViewById(R.id.detect_result_text);
        this.bottomText = findViewById(R.id.detect_bottom_text);
        
    }

    @Override
    public void onOnlineStateChanged(boolean online, Bundle data) {
        // Any online or offline transition reruns detection; the online flag and the data bundle
        // are not inspected.
        StateDetectManager.getInstance().refresh();
    }

    @Override
    public void onOnlineStateReset(boolean resetOffline, Bundle data) {
        // Do nothing
    }
}
