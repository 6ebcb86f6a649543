/*
 * A bottom-sheet dialog that always hides its message view and hands the rest of its setup to a
 * callback once its view exists. The button row's top margin follows whether a message view is
 * shown. The callback must be set with setOnInterceptPageInitCallBack before the view is created,
 * because onViewCreatedImpl reads it unconditionally.
 */
package com.didi.sdk.business.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.view.dialog.bottom_style.KfBottomDialogFragment

class InterceptDialogWithCheckBox(dialogInfo: DialogServiceProvider.DialogInfo) : KfBottomDialogFragment(dialogInfo) {

    /**
     * Holds the setup callback as a lateinit property, so reading it before the setter runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnInterceptPageInitcallback : OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack) {
        mOnInterceptPageInitcallback = callback
    }

    /**
     * Ignores every argument and always hides the message view, whatever content is passed.
     */
    override fun refreshMsgView(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        getKfMsgView()?.visibility = View.GONE
        return false
    }

    override fun refreshButtonViews(button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>, titleViewShown: Boolean, msgViewShown: Boolean) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        val params = getButtonLayout()?.layoutParams
        // Only LinearLayout params carry a topMargin here; any other params type leaves the
        // spacing as the base class set it.
        if (params is LinearLayout.LayoutParams) {
            if (msgViewShown){
                params.topMargin = resources.getDimensionPixelSize(R.dimen._34_dp)
            }else{
                params.topMargin = resources.getDimensionPixelSize(R.dimen._0_dp)
            }
            // Assigns the params back so the view applies the changed margin.
            getButtonLayout()?.layoutParams = params
        }
    }

    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        // Does not call super, so all view setup comes from the callback.
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnInterceptPageInitCallBack{
        fun onViewInit(dialog : InterceptDialogWithCheckBox)
    }

}
