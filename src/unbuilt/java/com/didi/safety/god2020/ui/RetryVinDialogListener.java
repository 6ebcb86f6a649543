/*
 * After a successful VIN re-analysis, VinAnalyzeCallback puts this on the re-get button, so the
 * next tap restarts detection with argument 5.
 */
package com.didi.safety.god2020.ui;

import android.view.View;

/**
 * VIN 重新解析成功后，按钮的点击处理
 */
class RetryVinDialogListener implements View.OnClickListener{
    final VinAnalyzeCallback callback;

    RetryVinDialogListener (VinAnalyzeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.regetListener.activity.restartDetect(5);
    }
}
