/*
 * Supplies the dialog service with bottom-style dialogs: create hands each DialogInfo to
 * createDialogFragment, which wraps it in a new KfBottomDialogFragment.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import com.didi.sdk.business.api.DialogServiceProvider

class KfDialogFactory : DialogServiceProvider.DialogFactory {

    override fun create(info: DialogServiceProvider.DialogInfo): androidx.fragment.app.DialogFragment {
        return createDialogFragment(info)
    }

    fun createDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo): KfBottomDialogFragment {
        return KfBottomDialogFragment(dialogInfo)
    }
}
