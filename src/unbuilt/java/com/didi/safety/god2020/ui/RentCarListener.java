/*
 * RuleCheckCallback attaches this rent-car handler to the secondary button for errno 100011. It
 * logs the tap and opens the rental link from the callback's stored result. It then finishes the
 * host and notifies result 106.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

import com.didi.safety.god.http.X1RuleCheckResp2;
import com.didi.safety.god.util.ResultNotifier;
import com.didi.safety.god.util.WebRouter;

/**
 * 规则返回后，租车、加盟车
 */
class RentCarListener implements View.OnClickListener {
    final RuleCheckCallback callback;

    RentCarListener(RuleCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.clickListener.activity.analyzeLog("RENTCAR");
        WebRouter.openUrl(((X1RuleCheckResp2) callback.result).rentCarUrl);
        callback.clickListener.activity.hostActivity.finish();
        ResultNotifier.getInstance()
                .notifyResult(106, "暂不支持公司车辆");
    }
}
