/*
 * Receives the X1 rule-check reply started by RuleCheckClickListener and reports the outcome with
 * the map that listener built. Success dismisses the loading dialog and moves the activity on.
 * Failure reports a code and then either rewrites the title, body and both buttons for 100009,
 * 100010 or 100011, or opens the activity's rule dialog for 100008. Each button listener it
 * installs keeps this callback, so it can reach the activity and the stored result.
 */
package com.didi.safety.god2020.ui;

import android.text.Html;

import com.didi.safety.god.R;
import com.didi.safety.god.http.EventReporter;
import com.didi.safety.god.http.ResponseCallback;
import com.didi.safety.god.http.SafetyResponse2;
import com.didi.safety.god.http.X1RuleCheckResp2;
import com.didi.safety.god.log.LogUtils;

import java.util.Map;

/**
 * X1 规则校验回调
 */
class RuleCheckCallback extends ResponseCallback<SafetyResponse2<X1RuleCheckResp2>, X1RuleCheckResp2> {
    final RuleCheckClickListener clickListener;
    /**
     * Raw map from RuleCheckClickListener that already holds cmd and collectType; the code fields
     * are added to it here before each report.
     */
    final Map params;
    RuleCheckCallback(RuleCheckClickListener clickListener, Map map) {
        this.clickListener = clickListener;
        this.params = map;
    }

    @Override
    public void onSuccess(X1RuleCheckResp2 x1RuleCheckResp2) {
        // Success is reported as apiCode 100000 with code 1; failures use code 2 with the errno as
        // apiCode, or code 3 for network errors.
        params.put("apiCode", 100000);
        params.put("code", 1);
        EventReporter.report(params);
        clickListener.loadingDialog.dismiss();
        clickListener.activity.proceedToNext();
    }

    @Override
    public void onFailed(int errno, String err) {
        LogUtils.d("x1RuleCheck onFailed, code===" + errno + ", msg=" + err);
        if (isNetworkError(errno)) {
            // A network error leaves apiCode unset, so that report carries only code 3 and the
            // message.
            params.put("code", 3);
        } else {
            params.put("apiCode", errno);
            params.put("code", 2);
        }
        params.put("errMsg", err);
        EventReporter.report(params);
        clickListener.loadingDialog.dismiss();
        // Title and body stay empty strings when no response object was kept, so the rewritten
        // views show blank text, not null.
        String title = "";
        String body = "";
        if (result != null) {
            title = ((X1RuleCheckResp2) result).title;
            body = ((X1RuleCheckResp2) result).body;
        }
        LogUtils.d("x1RuleCheck, title===" + title + ", body=" + body);
        //三种异常结果，弹窗区分显示
        if (errno == 100009) {
            // The three branches differ only in button labels and listeners. Any errno other than
            // 100008 to 100011 changes nothing on screen after the report and the dismissed
            // dialog.
            clickListener.titleView.setText(title);
            clickListener.bodyView.setText(Html.fromHtml(body));
            clickListener.primaryButton.setText("换车绑定");
            clickListener.primaryButton.setOnClickListener(new ChangeCarListener(this));
            clickListener.secondaryButton.setText(R.string.safety_god_redetect_btn_text);
            clickListener.secondaryButton.setOnClickListener(new RedetectOnCarBindListener(this));
        } else if (errno == 100010) {
            clickListener.titleView.setText(title);
            clickListener.bodyView.setText(Html.fromHtml(body));
            clickListener.primaryButton.setText(R.string.safety_god_redetect_btn_text);
            clickListener.primaryButton.setOnClickListener(new RedetectOnAppealListener(this));
            clickListener.secondaryButton.setText("继续提交");
            clickListener.secondaryButton.setOnClickListener(new CarAppealListener(this));
        } else if (errno == 100011) {
            clickListener.titleView.setText(title);
            clickListener.bodyView.setText(Html.fromHtml(body));
            clickListener.primaryButton.setText(R.string.safety_god_redetect_btn_text);
            clickListener.primaryButton.setOnClickListener(new RedetectOnRentListener(this));
            clickListener.secondaryButton.setText("租车/购车加盟");
            clickListener.secondaryButton.setOnClickListener(new RentCarListener(this));
        } else if (errno == 100008) {
            clickListener.activity.showRuleCheckDialog(title, body);
        }
    }
}
