/*
 * Supplies dialog fragments to the dialog service: each request yields a new KfDialogFragment
 * built from its DialogInfo, with no caching.
 */
package com.didi.sdk.business.orderselector.view.widgets;

import com.didi.sdk.business.api.DialogServiceProvider;

public class DialogFragmentFactory implements DialogServiceProvider.DialogFragmentProvider {

    @Override
    public androidx.fragment.app.DialogFragment createDialogFragment(DialogServiceProvider.DialogInfo dialogInfo) {
        return new KfDialogFragment(dialogInfo);
    }

}
