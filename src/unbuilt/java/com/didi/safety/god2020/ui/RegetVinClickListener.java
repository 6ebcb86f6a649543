/*
 * Starts a new VIN analysis when the re-get button is tapped: it shows a loading dialog, logs the
 * click, counts the attempt and sends the stored VIN to X1Controller. VinAnalyzeCallback then
 * reads the dialog, button, text view and upload response kept here.
 */
package com.didi.safety.god2020.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.safety.god.http.UploadResp2;
import com.didi.safety.god2020.request.X1Controller;
import com.didi.sdk.view.dialog.LoadingDialog;

/**
 * 重新获取 VIN 信息
 */
class RegetVinClickListener  implements View.OnClickListener{
    final VinCheckActivity activity;
    final LoadingDialog loadingDialog;
    final UploadResp2 uploadResp;
    final Button regetButton;
    final TextView carInfoView;

    RegetVinClickListener(VinCheckActivity activity, LoadingDialog loadingDialog, UploadResp2 uploadResp, Button regetButton, TextView carInfoView) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.uploadResp = uploadResp;
        this.regetButton = regetButton;
        this.carInfoView = carInfoView;
    }

    @Override
    public void onClick(View v) {
        // The dialog stays up until VinAnalyzeCallback dismisses it in either onSuccess or
        // onFailed.
        loadingDialog.show(activity.hostActivity.getSupportFragmentManager(), "loading");
        activity.analyzeLog("CLICKREGETVIN");
        // The count rises on every tap before the request returns, so it counts attempts, not
        // successful re-analyses.
        activity.regetVinCount++;
        //重新请求VIN结果
        X1Controller.getInstance()
                .analyzeVin(uploadResp.vin, new VinAnalyzeCallback(this));
    }
}
