/*
 * Builds a centered notice dialog on top of AbsDialogFragment from the given DialogInfo. The
 * overrides supply its style, animation, a width from a dimension resource, centered gravity and
 * the layout, and onCreateViewImpl then binds the title, content, extra-info container and two
 * buttons from that layout. The getter overrides hand those views out, while getIconView and
 * getCloseBtn return null, so this dialog offers no icon or close button.
 */
package com.didi.sdk.business.view.dialog.center_style

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment
import com.didi.sdk.tools.widgets.KfTextView

open class KfNoticeDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo
) : AbsDialogFragment(dialogInfo) {
    override fun getTitleView(): KfTextView? {
        return mTitle
    }

    /**
     * Title and message views stay null until onCreateViewImpl binds them, so getTitleView and
     * getMsgView return null before then.
     */
    protected var mTitle: KfTextView? = null

    protected var mContent: KfTextView? = null

    /**
     * Container handed out by getExtraInfoLayout so callers can place extra content in it; null
     * before view creation.
     */
    protected var mExtraInfoLayout: FrameLayout? = null

    override fun getMsgView(): KfTextView? {
        return mContent
    }

    protected var mButtonLayout: ViewGroup? = null

    /**
     * Mapped to indices 0 and 1 by getButtonByIndex.
     */
    protected var mFirstButton: KfTextView? = null
    protected var mSecondButton: KfTextView? = null

    override fun getStyle(): Int {
        return R.style.KfDialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.CenterNoticeDialogAnimStyle
    }

    override fun getWindowWidthLp(): Int {
        return resources.getDimensionPixelSize(R.dimen._257_dp)
    }

    override fun getWindowHeightLp(): Int {
        return 0
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.kf_intercept_notice_dialog_layout
    }

    override fun onCreateViewImpl(contentView: View) {

        mTitle = contentView.findViewById(R.id.title)
        mContent = contentView.findViewById(R.id.content)
        // Lets message text longer than the view's visible lines be scrolled instead of cut off.
        mContent?.setMovementMethod(ScrollingMovementMethod.getInstance())
        mExtraInfoLayout = contentView.findViewById(R.id.extra_content)

        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        mFirstButton = contentView.findViewById(R.id.first_button)
        mSecondButton = contentView.findViewById(R.id.second_button)
    }

    fun getExtraInfoLayout(): FrameLayout? {
        return mExtraInfoLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getIconView(): ImageView? {
        return null
    }

    override fun getCloseBtn(): View? {
        return null
    }

    override fun getButtonLayout(): ViewGroup? {
        return mButtonLayout
    }

    /**
     * Any index other than 0 or 1, negatives included, yields null, so at most two buttons are
     * reachable.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        if (index == 0) {
            return mFirstButton
        } else if (index == 1) {
            return mSecondButton
        }
        return null
    }


    /**
     * Only the text colour changes: highlighted buttons take the highlight colour from
     * AppInfoService, all others the color_666666 resource.
     */
    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        // 高亮样式
        if (buttonInfo.is_highlight) {
            AppInfoService.getInstance().highlightColor.run {
                button.setTextColor(this)
            }
        } else {
            button.setTextColor(resources.getColor(R.color.color_666666))
        }
    }


}
