/*
 * Does the same as the alert's car-appeal button, but RuleCheckCallback attaches it for errno
 * 100010 and it reaches the activity through the callback's click listener before logging,
 * finishing and notifying 105.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

import com.didi.safety.god.util.ResultNotifier;

/**
 * 规则返回后，车型申诉
 */
class CarAppealListener implements View.OnClickListener {
    final RuleCheckCallback callback;

    CarAppealListener(RuleCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.clickListener.activity.analyzeLog("CARAPPEALING");
        callback.clickListener.activity.hostActivity.finish();
        ResultNotifier.getInstance()
                .notifyResult(105, "车型申诉中");
    }
}
