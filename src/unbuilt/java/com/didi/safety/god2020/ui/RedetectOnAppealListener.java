package com.didi.safety.god2020.ui;

import android.view.View;

/**
 * 规则返回后，车型申诉重新检测
 */
class RedetectOnAppealListener implements View.OnClickListener {
    final RuleCheckCallback callback;

    RedetectOnAppealListener(RuleCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // 7 is the value used for redetection after an appeal result, the same as
        // RedetectOnAppealAlertListener.
        callback.clickListener.activity.restartDetect(7);
    }
}
