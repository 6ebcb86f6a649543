/*
 * Rent-car button of the rule-check alert: it logs the tap, opens the rentCarUrl of the alert's
 * stored rule-check result, finishes the host activity and reports result 106.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

import com.didi.safety.god.http.X1RuleCheckResp2;
import com.didi.safety.god.util.ResultNotifier;
import com.didi.safety.god.util.WebRouter;

/**
 * 规则校验弹窗按钮：租车、加盟车
 */
class RentCarAlertListener implements View.OnClickListener{
    final VinAlertDialogListener alertListener;

    RentCarAlertListener(VinAlertDialogListener alertListener) {
        this.alertListener = alertListener;
    }

    @Override
    public void onClick(View v) {
        alertListener.activity.analyzeLog("RENTCAR");
        // The alert's result must hold an X1RuleCheckResp2 here, because the cast runs before the
        // URL is read.
        WebRouter.openUrl(((X1RuleCheckResp2) alertListener.result).rentCarUrl);
        alertListener.activity.hostActivity.finish();
        ResultNotifier.getInstance()
                .notifyResult(106, "暂不支持公司车辆");
    }
}
