/*
 * Works like the other home title view but inflates a different layout. A personal-center tap
 * posts an event instead of starting an activity. A message-center tap logs an event, opens the
 * message box and hides the red dot. Repeated fast taps and null views are dropped before any of
 * this runs.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StatusBarUtil
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeView
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.EventTracker
import org.greenrobot.eventbus.EventBus

class HomeV2TitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {

    init {
        setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)
        // With attachToRoot set to true, the buttons become children of this view, so they can be
        // looked up directly.
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_home_title_view, this, true)

        findViewById<NetImageView>(R.id.personalCenterBtn).setOnClickListener(this)

        findViewById<NetImageView>(R.id.msgCenterBtn).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // ignore fast repeated clicks
        val viewId = view?.id?.takeIf { !DoubleClickUtil.isFastDoubleClick() } ?: return

        when (viewId) {
            com.peltelin.feibao.driver.R.id.personalCenterBtn -> {
                //个人中心
                EventTracker.trackPersonalCenterClick()
                // The personal center is shown by whichever subscriber handles
                // ShowPersonalCenterMsg on the default EventBus. This view only posts the message
                // and never opens the screen itself.
                EventBus.getDefault().post(HomeView.ShowPersonalCenterMsg())
            }
            com.peltelin.feibao.driver.R.id.msgCenterBtn -> {
                //消息中心
                EventTracker.trackMsgCenterClick()
                MsgBoxActivity.start(context)
                // INVISIBLE keeps the dot's space, so the header layout does not shift.
                findViewById<HomeMsgRedDotView>(R.id.msgTipsDotView).visibility = View.INVISIBLE
            }
        }
    }
}
