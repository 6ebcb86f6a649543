package com.didi.sdk.tools.widgets.loading

import android.content.Context
import com.didi.sdk.tools.widgets.R

class DefaultKfLoadingDialogFactory: KfLoadingDialogFactory {
    override fun create(context: Context, dimEnable: Boolean): KfLoadingDialog {
        // Dimming uses the dialog's default theme; disabling it switches to the KfDialogWithoutDim
        // style.
        return if (dimEnable) KfLoadingDialog(context) else KfLoadingDialog(context, R.style.KfDialogWithoutDim)
    }
}
