package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A message card's title and sub-title. */
class MsgCardTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context).also { addView(it) }
    private val subTitle = TextView(context).also { addView(it) }

    fun setTitle(text: String?, sub: String?) {
        title.text = text
        subTitle.text = sub
        subTitle.visibility = if (sub.isNullOrEmpty()) GONE else VISIBLE
    }

    /** The widest the title (and then the sub-title) may be, in ems. */
    fun setMaxEms(vararg ems: Int) {
        // At least one value is required; an empty call throws on ems[0].
        title.maxEms = ems[0]
        // Without a second value, the sub-title takes the title's limit; values after the second
        // are not read.
        subTitle.maxEms = ems.getOrElse(1) { ems[0] }
    }
}
