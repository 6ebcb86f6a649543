/*
 * Handles the change-car button of the rule-check alert: it records the event in the activity's
 * log, finishes the host activity and reports result code 104 with a fixed message through
 * ResultNotifier.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

import com.didi.safety.god.util.ResultNotifier;

/**
 * 规则校验弹窗按钮：换车绑定
 */
class ChangeCarAlertListener  implements View.OnClickListener{
    final VinAlertDialogListener alertListener;

    ChangeCarAlertListener(VinAlertDialogListener alertListener) {
        this.alertListener = alertListener;
    }

    @Override
    public void onClick(View v) {
        alertListener.activity.analyzeLog("CHANGECAR");
        alertListener.activity.hostActivity.finish();
        ResultNotifier.getInstance()
                .notifyResult(104, "车型不符合规则，换车绑定");
    }
}
