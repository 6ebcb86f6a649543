/*
 * A view that pulses while shown: startAnim makes it visible and fades it between full and 0.2
 * alpha, and stopAnim ends the fade and hides it.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** The control panel's "listening" pulse: runs while the driver is online. */
class StartOffAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun startAnim() {
        visibility = VISIBLE
        // One second each way, reversing without end, so a full pulse takes two seconds.
        startAnimation(AlphaAnimation(1f, 0.2f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }

    fun stopAnim() {
        clearAnimation()
        // INVISIBLE keeps the view's space, so the layout does not shift.
        visibility = INVISIBLE
    }
}
