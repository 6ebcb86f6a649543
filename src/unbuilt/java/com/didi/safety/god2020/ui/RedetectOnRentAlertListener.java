/*
 * Redetect button on the rule-check alert for the rental case; it asks the owning activity to
 * restart detection with argument 8, as RedetectOnRentListener does.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

/**
 * 规则校验弹窗按钮：重新检测
 */
class RedetectOnRentAlertListener implements View.OnClickListener{
    final VinAlertDialogListener alertListener;

    RedetectOnRentAlertListener(VinAlertDialogListener alertListener) {
        this.alertListener = alertListener;
    }

    @Override
    public void onClick(View v) {
        alertListener.activity.restartDetect(8);
    }
}
