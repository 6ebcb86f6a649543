/*
 * Shows the order-grab-failure prompt as a bottom dialog built on KfBottomDialogFragment, with the
 * header, gravity and auto-dismiss values fixed in the DialogInfo passed to the base class. Each
 * refresh hook calls the base method first and then restyles the view it produced.
 * refreshButtonStyle remembers the type-2 button and its original label. Each later
 * onDismissTimerTick rewrites that button's text with a countdown line, so ticks only have an
 * effect after refreshButtonStyle has stored the button.
 */
package com.didi.sdk.business.orderselector.view.widgets.dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.view.dialog.bottom_style.KfBottomDialogFragment
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.SpanUtils

/**
 * 抢单失败弹框
 */
class OrderGrabFailDialog(dialogInfo: DialogInfo) : KfBottomDialogFragment(dialogInfo.apply {
    showHeader = 0
    titleGravity = 1
    contentGravity = 1
    /**
     * Six seconds, in milliseconds.
     */
    showTime = 6000L
}) {
    // Set only for a type-2 button in refreshButtonStyle; while it is null, timer ticks change
    // nothing.
    private var mCancelBtn: TextView? = null

    override fun refreshTitleView(
        title: String?,
        highlightColor: String?,
        titleGravity: Int
    ): Boolean {
        // The base method fills the view and decides whether it is shown; that result is returned
        // unchanged, and the restyling below runs afterwards so it overrides the base styling.
        val show = super.refreshTitleView(title, highlightColor, titleGravity)
        getKfTitleView()?.run {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen._18_dp).toFloat()
            )
            // setLineHeight 仅 Android P 及以上可用，低版本改用行间距
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // A multiplier of 1F keeps the normal line height and adds only the 3dp extra.
                setLineSpacing(
                    resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(),
                    1F
                )
            } else {
                lineHeight = resources.getDimensionPixelSize(R.dimen._25_dp)
            }
        }
        return show
    }

    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        val show = super.refreshMsgView(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)
        getKfMsgView()?.run {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen._14_dp).toFloat()
            )
            // setLineHeight 仅 Android P 及以上可用，低版本改用行间距
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                setLineSpacing(
                    resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(),
                    1F
                )
            } else {
                lineHeight = resources.getDimensionPixelSize(R.dimen._20_dp)
            }

            (layoutParams as? LinearLayout.LayoutParams)?.run {
                // Applied only when the parent uses LinearLayout params; requestLayout is needed
                // because editing the params object in place does not trigger a new layout.
                topMargin = resources.getDimensionPixelSize(R.dimen._8_dp)
                requestLayout()
            }

        }
        return show
    }


    override fun refreshButtonStyle(
        button: TextView,
        buttonInfo: DialogInfo.DialogButtonInfo
    ) {
        super.refreshButtonStyle(button, buttonInfo)
        // 取消按钮
        if (buttonInfo.type == 2) {
            // The untouched label is kept in the tag so each tick rebuilds the text from it
            // instead of adding to text already changed.
            button.tag = button.text
            mCancelBtn = button
            // The 60dp height, with two lines allowed, leaves room for the label plus the
            // countdown line.
            button.layoutParams.height =
                button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.isSingleLine = false
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)
            button.post(Runnable {
                (button.background as? GradientDrawable)?.run {
                    // post defers this until after layout, so measuredHeight is known. Half the
                    // height gives a pill shape: a 120px-tall button gets a 60px radius. Nothing
                    // happens unless the background is a GradientDrawable.
                    this.setCornerRadius((button.measuredHeight shr 1).toFloat())
                    button.background = this
                }
            })
        }
    }

    override fun onDismissTimerTick(timeLeftInSecond: Int, timeShownInSecond: Int) {
        // 取消按钮文字下方显示自动关闭倒计时
        mCancelBtn?.run {
            // Spacing is set again on every tick, before the text is replaced.
            this.setLineSpacing(ResourceUtils.getDimen(R.dimen._2_dp), 1f) //重新设置行距
            val mainTextContent = tag as String
            val bottomTextContent = resources.getString(
                R.string.auto_dismiss_in_few_seconds,
                timeLeftInSecond.toString()
            )
            // The label is line one and the formatted seconds-left string is line two; the label
            // is highlighted and the countdown line gets the 12sp size.
            val multiText = SpannableString(mainTextContent + "\n" + bottomTextContent)
            SpanUtils.highlight(multiText, mainTextContent)
            SpanUtils.setSpan(multiText, bottomTextContent, ResourceUtils.getDimen(R.dimen._12sp))
            this.text = multiText
        }
    }
}
