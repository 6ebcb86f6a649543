/*
 * Adds and removes a draggable safety guard icon on an activity's decor view.
 * performOnAttachGuardIcon puts a full-size FloatDragLayout into the decor, with top and bottom
 * margins that limit it to activeRegion. It then adds a DriverSafetyGuardView at initLocTop and
 * docks it to the left or right edge just before it is first drawn. performOnDetachGuardIcon finds
 * that layout by its id, removes it, and unhooks the icon's click listener and layout-change
 * listener, so it must get the same listener instance that was passed on attach.
 */
package com.didi.sdk.business.audiorecorder

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.didi.sdk.business.audiorecorder.guardview.DriverSafetyGuardView
import com.didi.sdk.business.audiorecorder.guardview.GuardIconAttachHelper.GuardIconLayoutChangeListener
import com.didi.sdk.business.audiorecorder.guardview.GuardIconLocUpdateCallback
import com.didi.sdk.tools.utils.ScreenUtils
import com.ride.sdk.safetyguard.api.FloatDragLayout

class FlavorAudioRecorder {

    companion object {
        // 录音语音识别业务线别名
        const val RECORD_BUSINESS_ALIAS = "peltelin"
        const val SPEECH_SERVER_HOST_KEY = "peltelin"
        /**
         * Divisor that halves the screen width, so the icon's start position can be sorted into
         * the left or right half.
         */
        private const val DOUBLE = 2.0f

        /**
         * 增加引导icon
         */
        @JvmStatic
        fun performOnAttachGuardIcon(activity: Activity
                                     , decor: FrameLayout
                                     , activeRegion: Rect
                                     , initLocLeft: Int
                                     , initLocTop: Int
                                     , layoutChangeListener: GuardIconLayoutChangeListener
                                     , callback: GuardIconLocUpdateCallback) {
            val context: Context = activity

            // 支持拖动的layout
            val iconParentLayout = FloatDragLayout(context).apply {
                id = R.id.float_drag_layout_id
            }
            val iconParentLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
            iconParentLp.topMargin = activeRegion.top
            // Space left below activeRegion: decor height 2000 and activeRegion.bottom 1800 give
            // 200. If the decor is not measured yet, its height reads 0 and this value comes out
            // negative, which the listener below recomputes.
            iconParentLp.bottomMargin = decor.measuredHeight - activeRegion.bottom

            // With no measured height yet, the bottom margin is worked out again just before the
            // decor's next draw.
            if(decor.measuredHeight <= 0) {
                decor.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself first, so it runs only once.
                        decor.viewTreeObserver.removeOnPreDrawListener(this)
                        iconParentLp.bottomMargin = decor.measuredHeight - activeRegion.bottom
                        iconParentLayout.requestLayout()
                        // Returning false cancels this draw pass so the requested layout applies
                        // the corrected margin.
                        return false
                    }
                })
            }

            decor.addView(iconParentLayout, iconParentLp)
            // 引导页
            val iconView = DriverSafetyGuardView(context).apply {
                id = R.id.safety_center_view
                addOnLayoutChangeListener(layoutChangeListener)
            }
            val iconViewLp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
            // Only the vertical start is set here; the horizontal side comes from gravity in the
            // pre-draw listener, and initLocLeft is used only to pick that side.
            iconViewLp.topMargin = initLocTop
            iconView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    // With a 1080 px wide screen the midpoint is 540, so initLocLeft 300 docks
                    // left and 600 docks right.
                    if (initLocLeft < ScreenUtils.getScreenWidth() / DOUBLE) {
                        iconViewLp.gravity = Gravity.LEFT
                        // Title direction 1 goes with left gravity and 2 with right gravity.
                        iconView.changeTitleDirection(1)
                    } else {
                        iconViewLp.gravity = Gravity.RIGHT
                        iconView.changeTitleDirection(2)
                    }
                    iconView.viewTreeObserver.removeOnPreDrawListener(this)
                    // The listener is removed so it runs once, and returning false cancels the
                    // current draw pass.
                    return false
                }
            })
            iconParentLayout.addDragView(iconView, iconViewLp)
        }

        /**
         * 清理安全中心引导icon
         */
        @JvmStatic
        fun performOnDetachGuardIcon(decor: ViewGroup, layoutChangeListener: GuardIconLayoutChangeListener) {
            // Returns null if attach never ran or detach already ran, and then nothing happens.
            val iconParent = decor.findViewById<ViewGroup>(R.id.float_drag_layout_id)
            if (iconParent != null) {
                decor.removeView(iconParent)

                // 清理保护中心icon绑定的事件
                for (i in 0 until iconParent.childCount) {
                    val child = iconParent.getChildAt(i)
                    // Only the guard icon child, found by its id, has its listeners cleared.
                    if (child != null && child.id == R.id.safety_center_view) {
                        child.setOnClickListener(null)
                        // Removal works only for the same listener instance added during attach.
                        child.removeOnLayoutChangeListener(layoutChangeListener)
                    }
                }
            }
        }
    }
}
