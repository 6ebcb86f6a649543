/*
 * Shows a dialog anchored to the bottom of the window on top of AbsDialogFragment. It supplies the
 * layout, theme, animation and full-width bottom placement, finds every view by id in
 * onCreateViewImpl, and hands them back through getters that the base class uses to fill the
 * title, message, icon, close button and buttons. When the dialog info gives no positive content
 * line limit, the message view is first capped at zero height. After layout it gets whatever room
 * is left below half the window height. Links in the message open a web page, and each button's
 * look follows its highlight flag.
 */
package com.didi.sdk.business.view.dialog.bottom_style

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment
import com.didi.sdk.tools.utils.ScreenUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * Subclasses can override the open Kf getters to supply other views, and the base-class getters
 * pass those choices through.
 */
open class KfBottomDialogFragment(private val myDialogInfo: DialogServiceProvider.DialogInfo): AbsDialogFragment(myDialogInfo), KfTextView.OnLinkClickListener {

    /**
     * The maximum dialog height: half the window height, rounded.
     */
    private val maxContentViewHeight by lazy {
        (ScreenUtil.getWindowHeight() * 0.5f + 0.5f).toInt()
    }

    protected var mTitle: KfTextView? = null

    protected var mIcon: NetImageView? = null

    protected var contentText: KfTextView? = null

    protected var mButtonLayout: ViewGroup? = null

    protected var llRootLayout: LinearLayout? = null

    protected var extraInfoLayout: FrameLayout? = null

    protected var cancelBtnLayout: ViewGroup? = null

    protected var cancelButton: ImageView? = null

    protected var firstButton: KfTextView? = null

    protected var secondButton: KfTextView? = null

    protected var horizontalSecondButton: KfTextView? = null

    protected var thirdButton: KfTextView? = null

    override fun getIconView(): ImageView? {
        return getNetIconView()
    }

    override fun getCloseBtn(): View? {
        return getCancelButtonImage()
    }

    override fun getTitleView(): TextView? {
        return getKfTitleView()
    }

    override fun getMsgView(): TextView? {
        return getKfMsgView()
    }

    fun getCancelLayout(): ViewGroup? {
        return cancelBtnLayout
    }

    open fun getCancelButtonImage(): ImageView? {
        return cancelButton
    }

    open fun getNetIconView(): NetImageView? {
        return mIcon
    }

    open fun getKfTitleView(): KfTextView? {
        return mTitle
    }

    open fun getKfMsgView(): KfTextView? {
        return contentText
    }

    fun getExtraLayout(): FrameLayout? {
        return extraInfoLayout
    }

    override fun getButtonLayout(): ViewGroup? {
        return mButtonLayout
    }

    override fun getStyle(): Int {
        return R.style.KfDialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.BottomDialogAnimStyle
    }

    override fun getLayoutId(): Int {
        return R.layout.kf_intercept_dialog_layout
    }

    override fun onCreateViewImpl(contentView: View) {
        llRootLayout = contentView.findViewById(R.id.ll_root_layout)
        cancelBtnLayout = contentView.findViewById(R.id.rl_cancel_layout)
        cancelButton = contentView.findViewById(R.id.cancel_btn)
        mIcon = contentView.findViewById(R.id.iv_icon)
        mTitle = contentView.findViewById(R.id.title)
        // Scrolling lets text beyond the message's max height be read in place, and registering
        // this fragment as the link listener routes link taps to onTextLinkClicked.
        contentText = contentView.findViewById<KfTextView>(R.id.content)?.apply {
            this.movementMethod = ScrollingMovementMethod.getInstance()
            this.setOnLinkClickListener(this@KfBottomDialogFragment)
        }
        extraInfoLayout = contentView.findViewById(R.id.extra_content)
        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        firstButton = contentView.findViewById(R.id.first_button)
        horizontalSecondButton = contentView.findViewById(R.id.horizontal_second_button)
        secondButton = contentView.findViewById(R.id.second_button)
        thirdButton = contentView.findViewById(R.id.third_button)

        // Capping the message at zero first means the root layout measures without it, so its
        // height later counts only the other parts of the dialog.
        if (myDialogInfo.contentMaxLineCount <= 0) {
            contentText?.maxHeight = 0
            // Measure after layout, once the root height is known
            contentView.post {
                adjustMaxContentHeight()
            }
        }

    }

    // Gives the content whatever height is left below the maximum dialog height
    private fun adjustMaxContentHeight() {
        // If the root layout was not found, the message keeps the zero max height set in
        // onCreateViewImpl.
        val rootLayout = llRootLayout ?: return
        // For example, a maximum of 961 px and a root of 700 px leave the message 261 px. A root
        // of 1000 px would give -39, which is clamped to 0.
        contentText?.maxHeight = (this.maxContentViewHeight - rootLayout.height).coerceAtLeast(0)
    }

    override fun getWindowHeightLp(): Int  {
        return 0
    }

    override fun getWindowWidthLp(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Only indices 0 and 1 map to views, and index 1 returns the horizontal second button. Any
     * other index yields null.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        return when (index) {
            0 -> firstButton
            1 -> horizontalSecondButton
            else -> null
        }
    }

    override fun refreshButtonViews(
        button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        // The base class runs first, then the button area's top margin is replaced: the 34 dp
        // dimension when the message is shown, otherwise 40 dp. If the params are not LinearLayout
        // params, the margin is left as is.
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        val layoutParams = getButtonLayout()?.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.apply {
            topMargin = resources.getDimensionPixelSize(
                if (msgViewShown) R.dimen._34_dp else R.dimen._40_dp)
            // Assigning the params back is what makes the view apply the changed margin.
            getButtonLayout()?.layoutParams = this
        }
    }

    override fun refreshButtonStyle(
        button: TextView,
        buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo
    ) {
        // A highlighted button gets the highlight background with white text, and any other gets
        // the normal background with black text.
        if (buttonInfo.is_highlight) {
            button.setBackgroundResource(R.drawable.shape_bg_btn_highlight)
            button.setTextColor(Color.WHITE)
        } else {
            button.setBackgroundResource(R.drawable.shape_bg_btn_normal)
            button.setTextColor(Color.BLACK)
        }
    }

    override fun onTextLinkClicked(linkText: String, linkUrl: String) {
        // Without a context, for example after the fragment is detached, the link tap does
        // nothing.
        context?.apply {
            WebPageLauncher.getInstance().open(this, linkUrl)
        }
    }

}
