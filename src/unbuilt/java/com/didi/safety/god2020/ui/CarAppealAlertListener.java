/*
 * Handles a tap on the car-appeal button of the rule-check alert: it logs the event, finishes the
 * host activity, then reports result code 105 with a fixed message through the shared
 * ResultNotifier.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

import com.didi.safety.god.util.ResultNotifier;

/**
 * 规则校验弹窗按钮：车型申诉
 */
class CarAppealAlertListener  implements View.OnClickListener{
    final VinAlertDialogListener alertListener;

    CarAppealAlertListener(VinAlertDialogListener alertListener) {
        this.alertListener = alertListener;
    }

    @Override
    public void onClick(View v) {
        alertListener.activity.analyzeLog("CARAPPEALING");
        alertListener.activity.hostActivity.finish();
        ResultNotifier.getInstance()
                .notifyResult(105,"车型申诉中");
    }


}
