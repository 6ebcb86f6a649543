package com.sdk.address.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.sdk.address.R;
import com.sdk.address.fastframe.BaseActivity;
import com.sdk.address.util.AddressConstants;

/**
 * Screen for reporting a POI; it inflates its layout and keeps its logout-broadcast receiver (whose
 * onReceive does nothing) registered until destroy.
 */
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
        IntentFilter filter = new IntentFilter(AddressConstants.ACTION_LOGOUT);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }


    /**
     * 安全的解除注册Receiver
     */
    private void unregisterReceiverSafely() {
        // The receiver is nulled after the first call, so a second call does nothing.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignore) {
                // 未注册时忽略
            }
            receiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑
        unregisterReceiverSafely();
    }


    @Override
    public void loadContentView(Bundle bundle) {
    }
}
