/*
 * Shows the address layout when the activity is created. On destruction it unregisters its
 * broadcast receiver, and a receiver that was never registered causes no error.
 */
package com.sdk.address.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sdk.address.R;
import com.sdk.address.fastframe.BaseActivity;

public class ReportPoiActivity extends BaseActivity {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_one_address_activity_address);
    }


    /**
     * 安全的解除注册Receiver
     */
    private void unregisterReceiverSafely() {
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignore) {
                // 未注册时忽略
            }
            // Setting the field to null after the attempt turns any later call into a no-op, so
            // the receiver is never unregistered twice.
            receiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering runs after the superclass teardown. The platform throws
        // IllegalArgumentException for a receiver that is not registered, and the helper ignores
        // it.
        super.onDestroy();
        // 解绑
        unregisterReceiverSafely();
    }


    @Override
    public void loadContentView(Bundle bundle) {
    }
}
