package com.didi.safety.god2020.ui;

import android.view.View;

/**
 * 规则返回后，租车、加盟车重新检测
 */
class RedetectOnRentListener implements View.OnClickListener {
    final RuleCheckCallback callback;

    RedetectOnRentListener(RuleCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // 8 is the value used for redetection after a rental result, the same as
        // RedetectOnRentAlertListener.
        callback.clickListener.activity.restartDetect(8);
    }
}
