/*
 * Builds loading dialogs, choosing the dialog style by whether the background should dim.
 */
package com.didi.sdk.tools.widgets.loading

import android.content.Context
import com.didi.sdk.business.core.home.util.LoadingDialog
import com.didi.sdk.tools.widgets.R

class DefaultKfLoadingDialogFactory: KfLoadingDialogFactory {
    override fun create(context: Context, dimEnable: Boolean): LoadingDialog {
        // False passes the KfDialogWithoutDim style; true uses LoadingDialog's one-argument
        // constructor unchanged.
        return if (dimEnable) LoadingDialog(context) else LoadingDialog(context, R.style.KfDialogWithoutDim)
    }
}
