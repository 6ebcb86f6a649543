/*
 * RuleCheckCallback attaches this change-car handler to the primary button for errno 100009; it
 * reaches the activity via the callback's click listener, logs, finishes the host and notifies
 * result 104.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

import com.didi.safety.god.util.ResultNotifier;

/**
 * 规则返回后，换车绑定
 */
class ChangeCarListener implements View.OnClickListener{
    final RuleCheckCallback callback;

    ChangeCarListener (RuleCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.clickListener.activity.analyzeLog("CHANGECAR");
        callback.clickListener.activity.hostActivity.finish();
        ResultNotifier.getInstance()
                .notifyResult(104,"车型不符合规则，换车绑定");
    }
}
