/*
 * Attaches a draggable safety icon to an activity's decor view and removes it again. Attaching
 * adds a full-size FloatDragLayout whose margins limit it vertically to the active region, then
 * adds a DriverSafetyGuardView as its drag child. One-shot pre-draw listeners fix details that
 * need layout: the drag layout's bottom margin if the decor was unmeasured, and the icon's side
 * and title direction. Detaching finds the layout by id, removes it and unhooks the icon, so it
 * should get the same layout-change listener that attaching registered.
 */
package com.peltelin.driver.init.safetyguard

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.didi.sdk.tools.utils.ScreenUtils
import com.peltelin.driver.R
import com.ride.sdk.safetyguard.api.FloatDragLayout

/**
 * 将安全图标attach到activity上
 */
class SafetyGuardAttacher {

    companion object {
        private const val SCREEN_DIVISOR = 2f

        /**
         * 将可拖动的安全图标添加到decor上，并根据初始位置所在的屏幕半边调整标题方向
         */
        @JvmStatic
        fun performOnAttachGuardIcon(
            activity: Activity,
            decor: FrameLayout,
            activeRegion: Rect,
            initLocLeft: Int,
            initLocTop: Int,
            layoutChangeListener: GuardIconAttachHelper.LayoutChangeListener,
            callback: PositionListener
        ) {
            val safetyFloatDragLayout = FloatDragLayout(activity)

            safetyFloatDragLayout.id = R.id.float_drag_layout_id
            val flParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The margins place the drag layout over the active region. For example, with a decor
            // height of 2000 and activeRegion.bottom of 1800, the bottom margin is 200.
            flParams.topMargin = activeRegion.top
            flParams.bottomMargin = decor.measuredHeight - activeRegion.bottom
            // An unmeasured decor would give a height of 0 or less and a negative margin, so the
            // margin is computed again once the decor has been measured.
            if (decor.measuredHeight <= 0) {
                // decor尚未测量，等到绘制前再计算底部边距
                decor.viewTreeObserver.addOnPreDrawListener(object :
                    ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself so it runs only before the first draw.
                        decor.viewTreeObserver.removeOnPreDrawListener(this)
                        flParams.bottomMargin = decor.measuredHeight - activeRegion.bottom
                        safetyFloatDragLayout.requestLayout()
                        // Cancelling this draw lets the requested layout pass apply the corrected
                        // bottom margin.
                        return false
                    }

                })
            }
            decor.addView(safetyFloatDragLayout, flParams)

            val driverSafetyGuardView = DriverSafetyGuardView(activity)
            driverSafetyGuardView.id = R.id.safety_center_view
            driverSafetyGuardView.addOnLayoutChangeListener(layoutChangeListener)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // Only the top offset is set here; the horizontal side comes from gravity in the
            // pre-draw listener below.
            params.topMargin = initLocTop
            driverSafetyGuardView.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The side depends on which half of the screen initLocLeft falls in. For
                    // example, on a 1080-wide screen, 300 < 540 picks LEFT and 600 picks RIGHT.
                    if (initLocLeft < ScreenUtils.getScreenWidth() / SCREEN_DIVISOR) {
                        params.gravity = Gravity.LEFT
                        driverSafetyGuardView.changeTitleDirection(1)
                    } else {
                        params.gravity = Gravity.RIGHT
                        driverSafetyGuardView.changeTitleDirection(2)
                    }
                    // The listener runs once, and returning false skips the first draw after the
                    // gravity change.
                    driverSafetyGuardView.viewTreeObserver.removeOnPreDrawListener(this)
                    return false
                }

            })
            safetyFloatDragLayout.addDragView(driverSafetyGuardView, params)
        }

        /**
         * 移除安全图标
         */
        @JvmStatic
        fun performOnDetachGuardIcon(
            decor: ViewGroup,
            layoutChangeListener: GuardIconAttachHelper.LayoutChangeListener
        ) {
            val cxGuardIconView: ViewGroup? = decor.findViewById(R.id.float_drag_layout_id)
            // Nothing happens when no drag layout with this id is present.
            cxGuardIconView?.let {
                decor.removeView(cxGuardIconView)
                val childCount = cxGuardIconView.childCount
                for (i in 0 until childCount) {
                    val child = cxGuardIconView.getChildAt(i)
                    // Only the icon child is unhooked. It loses its click listener and the
                    // layout-change listener that was added during attach.
                    if (child?.id == R.id.safety_center_view) {
                        child.setOnClickListener(null)
                        child?.removeOnLayoutChangeListener(layoutChangeListener)
                    }
                }
            }
        }
    }
}
