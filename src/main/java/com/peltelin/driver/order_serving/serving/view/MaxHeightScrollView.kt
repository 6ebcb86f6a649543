/*
 * Extends ScrollView so that its height can be capped at maxH. The cap is read from the maxHeight
 * attribute at construction or set later with setMaxHeight. onMeasure applies it by replacing the
 * parent's height spec, so a new value takes effect on the next measure pass.
 */
package com.peltelin.driver.order_serving.serving.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.peltelin.driver.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ScrollView(context, attributes, defStyleAttr) {

    var maxH = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attributes,
            R.styleable.MaxHeightScrollView
        )
        // When the attribute is absent, maxH keeps its default of 0, which disables the cap.
        maxH = typedArray.getLayoutDimension(
            R.styleable.MaxHeightScrollView_maxHeight,
            maxH
        )
        typedArray.recycle()
    }

    fun setMaxHeight(height: Int) {
        maxH = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var h = heightMeasureSpec
        // A positive maxH caps the measured height
        if (maxH > 0) {
            // The parent's mode and size are dropped: with maxH 300, an EXACTLY 500 spec becomes
            // AT_MOST 300.
            h = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, h)
    }
}
