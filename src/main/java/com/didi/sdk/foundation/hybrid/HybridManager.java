/*
 * Makes a HybridFragment whose arguments carry the url under KEY_URL, read when its view is
 * created, or hands the url to WebPageLauncher to open on its own.
 */
package com.didi.sdk.foundation.hybrid;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.api.WebPageLauncher;
import com.didi.sdk.foundation.hybrid.view.HybridFragment;

/** Web pages: as a fragment of a screen, or opened on their own. */
public final class HybridManager {

    private HybridManager() {
    }

    public static HybridFragment createFragment(String url) {
        HybridFragment fragment = new HybridFragment();
        Bundle args = new Bundle();
        args.putString(HybridFragment.KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public static void open(Context context, String url) {
        WebPageLauncher.getInstance().open(context, url);
    }
}
