package com.sdk.address.fastframe;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the address SDK's screens: after creation it hands the saved state to
 * {@link #loadContentView(Bundle)}.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadContentView(savedInstanceState);
    }

    public abstract void loadContentView(Bundle bundle);
}
