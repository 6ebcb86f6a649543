/*
 * Lets callers obtain a loading dialog for a context, with or without background dimming.
 */
package com.didi.sdk.tools.widgets.loading

import android.content.Context
import com.didi.sdk.business.core.home.util.LoadingDialog

interface KfLoadingDialogFactory {
    fun create(context: Context, dimEnable: Boolean): LoadingDialog
}
