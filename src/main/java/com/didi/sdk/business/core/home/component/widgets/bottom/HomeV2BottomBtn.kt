/*
 * Draws a vertical, horizontally centred button with an icon above a text label, taken from an
 * inflated layout. The first icon and text come from the HHHomeBottomBtn XML attributes. refresh
 * can replace both later, and it looks up the two child views again on each call.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * @Description 首页 V2 底部按钮
 *
 */
open class HomeV2BottomBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_home_v2_bottom_btn, this, true)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The top padding keeps whatever the view already has, while left, right and bottom are
        // each set to the 6 dp dimension.
        setPadding(
            ResourceUtils.getDimensionPixelSize(R.dimen._6_dp),
            getPaddingTop(),
            ResourceUtils.getDimensionPixelSize(R.dimen._6_dp),
            ResourceUtils.getDimensionPixelSize(R.dimen._6_dp)
        )

        val ta = context.obtainStyledAttributes(attrs, R.styleable.HHHomeBottomBtn)
        // A missing icon attribute gives resource id 0 and a missing description gives an empty
        // string, so a view created in code still goes through refresh.
        refresh(ta.getResourceId(R.styleable.HHHomeBottomBtn_HHHomeBottomBtn_icon, 0),
                ta.getString(R.styleable.HHHomeBottomBtn_HHHomeBottomBtn_desc) ?: "")
        // The TypedArray is released only after both values are read, and it must not be used
        // after this call.
        ta.recycle()

    }

    fun refresh(iconResId: Int, desc: String) {
        this.findViewById<NetImageView>(R.id.home_v2_icon).setImageResource(iconResId)
        this.findViewById<KfTextView>(R.id.home_v2_desc).text = desc
    }

}
