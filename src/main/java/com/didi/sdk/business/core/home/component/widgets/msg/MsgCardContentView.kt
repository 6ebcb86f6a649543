package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A message card's text and sub-text. */
class MsgCardContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The views are added in this order, so the text sits above the sub-text.
     */
    private val content = TextView(context).also { addView(it) }
    private val subContent = TextView(context).also { addView(it) }

    init {
        orientation = VERTICAL
    }

    fun setContent(text: String?, sub: String?) {
        content.text = text
        subContent.text = sub
        // A null or empty sub-text takes the sub line out of the layout.
        subContent.visibility = if (sub.isNullOrEmpty()) GONE else VISIBLE
    }

    /** lines > 0: the text keeps to that many lines, shrinking to fit; 0: as many lines as it needs. */
    fun setTextLineAutoAdjust(lines: Int) {
        if (lines > 0) {
            content.maxLines = lines
            content.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        } else {
            // Int.MAX_VALUE removes the line limit set for a one-line card.
            content.maxLines = Int.MAX_VALUE
            content.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        }
    }
}
