package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/** A screen's logic, held by its fragment (mView) for as long as the fragment lives. */
public class PresenterGroup<V> {

    protected final Context t_;
    protected final Bundle bundle;
    protected V mView;

    public PresenterGroup(Context context, Bundle bundle) {
        this.t_ = context;
        this.bundle = bundle;
    }

    /** The fragment is gone: stop what is running for it. */
    protected void onDestroy() {
    }
}
