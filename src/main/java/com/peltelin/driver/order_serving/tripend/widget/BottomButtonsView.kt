package com.peltelin.driver.order_serving.tripend.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.R

/** Two buttons side by side at the bottom of a screen. */
class BottomButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_buttons, this, true)
    }

    fun setLeftButton(text: String, onClick: () -> Unit) = set(R.id.bottom_btn_left, text, onClick)

    fun setRightButton(text: String, onClick: () -> Unit) = set(R.id.bottom_btn_right, text, onClick)

    private fun set(id: Int, text: String, onClick: () -> Unit) {
        findViewById<TextView>(id).apply {
            this.text = text
            setOnClickListener { onClick() }
        }
    }
}
