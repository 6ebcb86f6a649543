/*
 * Handles the reply to the VIN re-analysis started by RegetVinClickListener. On either outcome it
 * dismisses the loading dialog. On success it also turns the re-get button into a redetect button
 * and refreshes the car info and IDs.
 */
package com.didi.safety.god2020.ui;

import android.text.Html;
import android.text.TextUtils;

import com.didi.safety.god.R;
import com.didi.safety.god.http.ResponseCallback;
import com.didi.safety.god.http.SafetyResponse2;
import com.didi.safety.god.http.VinAnalizeResp2;

/**
 * 重新解析 VIN 的回调
 */
class VinAnalyzeCallback extends ResponseCallback<SafetyResponse2<VinAnalizeResp2>, VinAnalizeResp2> {

    final RegetVinClickListener regetListener;

    VinAnalyzeCallback (RegetVinClickListener regetListener) {
        this.regetListener = regetListener;
    }

    @Override
    public void onSuccess(VinAnalizeResp2 baseInnerResult) {
        regetListener.loadingDialog.dismiss();
        // The button is rewired even when the reply body is null, so the next tap restarts
        // detection instead of asking for the VIN again.
        regetListener.regetButton.setText(R.string.safety_god_x1_btn_text_step1);
        regetListener.regetButton.setOnClickListener(new RetryVinDialogListener(this));
        if (baseInnerResult != null) {
            if(!TextUtils.isEmpty(baseInnerResult.carInfo)){
                regetListener.carInfoView.setText(Html.fromHtml(baseInnerResult.carInfo));
            }
            // The stored UploadResp2 is changed in place, so any holder of that same object sees
            // the new brand and series.
            regetListener.uploadResp.brandId = baseInnerResult.brandId;
            regetListener.uploadResp.seriesId = baseInnerResult.seriesId;
        }
    }

    @Override
    public void onFailed(int errno, String err) {
        // On failure the button keeps its re-get listener, so the user can tap to try again.
        regetListener.loadingDialog.dismiss();
    }
}
