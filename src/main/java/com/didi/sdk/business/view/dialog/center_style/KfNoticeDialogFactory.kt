/*
 * Supplies the dialog service with centered notice dialogs: create delegates to
 * createDialogFragment, which builds a new KfNoticeDialogFragment around the given DialogInfo.
 */
package com.didi.sdk.business.view.dialog.center_style

import com.didi.sdk.business.api.DialogServiceProvider

class KfNoticeDialogFactory : DialogServiceProvider.DialogFactory {

    override fun create(info: DialogServiceProvider.DialogInfo): androidx.fragment.app.DialogFragment {
        return createDialogFragment(info)
    }

    fun createDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo): KfNoticeDialogFragment {
        return KfNoticeDialogFragment(dialogInfo)
    }
}
