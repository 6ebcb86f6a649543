/*
 * Continue button of the rule-check alert: it hands control to the activity's proceedToNext, the
 * same step RuleCheckCallback takes when the rule check succeeds.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

/**
 * 规则校验弹窗按钮：继续流程
 */
class ReturnHomeListener implements View.OnClickListener {
    final VinAlertDialogListener alertListener;

    ReturnHomeListener(VinAlertDialogListener alertListener) {
        this.alertListener = alertListener;
    }

    @Override
    public void onClick(View v) {
        alertListener.activity.proceedToNext();
    }
}
