/*
 * Builds the home page header bar: it sits below the status bar, inflates its layout, and sends
 * taps on its two icon buttons to one click handler. A personal-center tap logs an event and
 * starts DriverActivity. A message-center tap logs an event, opens the message box and hides the
 * red dot.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StatusBarUtil
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.peltelin.driver.home.main.DriverActivity
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.EventTracker

class HomeTitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {

    init {
        // Top padding equal to the status bar height keeps the inflated content out of the status
        // bar area.
        setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)
        // With attachToRoot set to true, the layout's children become children of this view, so
        // the findViewById calls below can find the buttons.
        LayoutInflater.from(context).inflate(R.layout.layout_home_title_view, this, true)

        findViewById<NetImageView>(R.id.personalCenterBtn).setOnClickListener(this)

        findViewById<NetImageView>(R.id.msgCenterBtn).setOnClickListener(this)
    }

    /**
     * A null view, or a tap that DoubleClickUtil reports as too fast, returns before any tracking
     * or navigation happens.
     */
    override fun onClick(view: View?) {
        // ignore fast repeated clicks
        val viewId = view?.id?.takeIf { !DoubleClickUtil.isFastDoubleClick() } ?: return

        when (viewId) {
            com.peltelin.feibao.driver.R.id.personalCenterBtn -> {
                //个人中心
                EventTracker.trackPersonalCenterClick()
                context.startActivity(Intent(context, DriverActivity::class.java))
            }
            com.peltelin.feibao.driver.R.id.msgCenterBtn -> {
                //消息中心
                EventTracker.trackMsgCenterClick()
                MsgBoxActivity.start(context)
                // The dot is hidden as soon as the message box is opened. INVISIBLE keeps its
                // layout space, so the views around it do not shift.
                findViewById<HomeMsgRedDotView>(R.id.msgTipsDotView).visibility = View.INVISIBLE
            }
        }
    }
}
