/*
 * Provides a dialog that inflates a progress layout when it is built and shows an optional message
 * line. Both constructors store the context and then call initView, so messageView exists before
 * any showLoading call. The one-argument form uses the HHHomeDialog style.
 */
package com.didi.sdk.business.core.home.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.utils.StringUtils;

public class LoadingDialog extends Dialog{

    private TextView messageView;

    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.HHHomeDialog);
        this.context = context;
        initView();
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.hh_home_driver_sdk_ride_ex_progress_dialog_layout, null);
        super.setContentView(view);
        messageView = view.findViewById(R.id.tv_msg);
    }

    public void showLoading(boolean isCancelAble) {
        // Uses the SDK's loading string resource as the message.
        showLoading(isCancelAble, context.getString(R.string.hh_home_driver_sdk_loading));
    }

    public void showLoading(boolean isCancelAble, String message) {
        try {
            this.setCancelable(isCancelAble);
            // An empty message hides the text view, so only the progress layout shows.
            if (StringUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
            super.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
