/*
 * A plain view whose only content is the red-dot drawable, set as its background when it is built
 * with either constructor.
 */
package com.peltelin.driver.home.component.mainview.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.peltelin.driver.R

/** The red dot on the message-centre button. */
class HomeMsgRedDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundResource(R.drawable.hh_home_red_dot)
    }
}
