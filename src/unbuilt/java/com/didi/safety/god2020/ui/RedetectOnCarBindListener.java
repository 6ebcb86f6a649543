package com.didi.safety.god2020.ui;

import android.view.View;

/**
 * 规则返回后，换车绑定重新检测
 */
class RedetectOnCarBindListener implements View.OnClickListener{
    final RuleCheckCallback callback;

    RedetectOnCarBindListener (RuleCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // 6 is the value used for redetection after a change-car result, the same as
        // RedetectOnCarBindAlertListener.
        callback.clickListener.activity.restartDetect(6);
    }
}
