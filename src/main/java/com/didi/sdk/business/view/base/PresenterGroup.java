package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/** A screen's logic, held by its fragment (mView) for as long as the fragment lives. */
public class PresenterGroup<V> {

    protected final Context mContext;
    protected final Bundle bundle;
    /**
     * Set by PresenterFragment when its view is created; null until then.
     */
    protected V mView;

    public PresenterGroup(Context context, Bundle bundle) {
        this.mContext = context;
        this.bundle = bundle;
    }

    /** The fragment is gone: stop what is running for it. */
    protected void onDestroy() {
    }
}
