package com.didi.safety.god2020.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.safety.god.http.UploadResp2;
import com.didi.safety.god2020.request.X1Controller;
import com.didi.sdk.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交时进行 X1 规则校验
 */
class RuleCheckClickListener  implements View.OnClickListener{
    /**
     * Holds the activity and views that RuleCheckCallback and its button listeners later reach
     * through this object.
     */
    final VinCheckActivity activity;

    final LoadingDialog loadingDialog;
    final UploadResp2 uploadResp;
    final TextView titleView;
    final TextView bodyView;
    final Button primaryButton;
    final Button secondaryButton;

    RuleCheckClickListener(VinCheckActivity activity, LoadingDialog loadingDialog, UploadResp2 uploadResp, TextView titleView, TextView bodyView, Button primaryButton, Button secondaryButton) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.uploadResp = uploadResp;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public void onClick(View v) {
        // RuleCheckCallback dismisses this dialog in both onSuccess and onFailed.
        loadingDialog.show(activity.hostActivity.getSupportFragmentManager(), "loading");
        activity.analyzeLog("SUBMIT");
        // A new map is built on each tap, so each check's report starts with only cmd and
        // collectType.
        Map params = new HashMap();
        params.put("cmd", "X1RuleCheck");
        params.put("collectType", activity.card.getCardName());
        // brandId and seriesId are read from the upload response at tap time, so any value written
        // into that same object beforehand is the one sent.
        X1Controller.getInstance()

                .checkX1Rule(uploadResp.brandId, uploadResp.seriesId,
                        new RuleCheckCallback(this, params));
    }
}
