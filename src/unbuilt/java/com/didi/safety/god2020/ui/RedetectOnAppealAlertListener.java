/*
 * Redetect button on the rule-check alert for the appeal case; it asks the owning activity to
 * restart detection with argument 7, as RedetectOnAppealListener does.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

/**
 * 规则校验弹窗按钮：重新检测
 */
class RedetectOnAppealAlertListener  implements View.OnClickListener{
    final VinAlertDialogListener alertListener;
    RedetectOnAppealAlertListener(VinAlertDialogListener alertListener) {
        this.alertListener = alertListener;
    }

    @Override
    public void onClick(View v) {
        alertListener.activity.restartDetect(7);
    }
}
