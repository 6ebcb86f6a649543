/*
 * A tip bubble that shows text with a down or up arrow and passes taps on its close icon to the
 * callback given to setContent.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.R

class PayGuideSignBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout's views to the bubble, so the lookups below
     * find them.
     */
    private val mView: View = LayoutInflater.from(context).inflate(R.layout.universal_guide_sign_bubble_view, this)

    private val tvContent: TextView = mView.findViewById(R.id.sign_tips_text)
    private val btnClose: ImageView = mView.findViewById(R.id.sign_tips_close)
    private val ivIndicatorUp: ImageView = mView.findViewById(R.id.sign_tips_indicator_up)
    private val ivIndicatorDown: ImageView by lazy { mView.findViewById<ImageView>(R.id.sign_tips_indicator_down) }

    private var mCloseListener: (() -> Unit)? = null

    init {
        btnClose.setOnClickListener {
            // Until setContent sets a listener, this is null and the tap does nothing.
            mCloseListener?.invoke()
        }
    }

    /**
     * 点击关闭监听，可以选择不隐藏自己
     */
    fun setContent(text: String?, isDown: Boolean = true, onCloseListener: () -> Unit) {
        mCloseListener = onCloseListener
        // A null text keeps whatever text was shown before.
        text?.let {
            tvContent.text = text
        }
        // Exactly one arrow is visible: isDown true shows the down arrow and hides the up one.
        ivIndicatorDown.visibility = if (isDown) View.VISIBLE else View.GONE
        ivIndicatorUp.visibility = if (isDown) View.GONE else View.VISIBLE
    }

}
