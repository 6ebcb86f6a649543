/*
 * Shows the home page's main on/off duty button and flips the online state when it is tapped. A
 * tap goes to OnlineStateService, which calls back onStartOff or onEndOff. These callbacks, and
 * onResume, redraw the button either as listening (sub-title, faded background, running animation)
 * or as the start-duty state. The view must be created with a FragmentActivity context, whose
 * lifecycle it observes. onDestroy stops the animation and removes both the lifecycle observer and
 * the service listener.
 */
package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.didi.sdk.business.api.ModeSettingsService
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.util.HHHomeOmegaUtil
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

/**
 * @Description 首页 V2 主按钮（控制面板）
 *
 */
class HomeV2ControlPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
), View.OnClickListener, LifecycleObserver, OnlineStateServiceProvider.StickyOnlineStateListener {

    //是否首次展示
    private var isFirstShow = true

    //动画
    private var animLayout: StartOffAnimView

    //生命周期
    private val _lifecycle: Lifecycle

    /**
     * Order matters: animLayout has to be found before the observer is added. Adding an observer
     * to an already-resumed lifecycle replays ON_RESUME, which starts or stops that animation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_home_v2_control_n_panel, this, true)

        //绑定代理并设置点击事件
        val btn: LinearLayout = findViewById(R.id.home_v2_btn)
        // The inner button and the panel itself share this listener, but onClick acts only on the
        // inner button's id.
        btn.setOnClickListener(this)

        //初始化动画
        animLayout = findViewById(R.id.home_v2_anim_view)

        isFocusable = true
        // With FOCUS_AFTER_DESCENDANTS, the children are offered focus first, and the panel takes
        // it only if none of them does.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        //注册生命周期
        _lifecycle = when (context) {
            is FragmentActivity -> context.lifecycle
            else -> throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }
        // If the activity is already resumed, onResume runs during registration, so the button is
        // drawn in its current state at once.
        _lifecycle.addObserver(this)

        //注册听单代理
        OnlineStateService.getInstance().addListener(this)

        //自身也设置点击监听
        setOnClickListener(this)

        //首次展示结束
        isFirstShow = false
    }

    override fun onClick(v: View?) {
        //防抖动
        if (v?.id == R.id.home_v2_btn && !DoubleClickUtil.isFastDoubleClick()) {
            // Going offline sets the OFFLINE state directly, while going online goes through
            // goOnline. Each branch logs its own home-page click event.
            if (OnlineStateService.getInstance().isOnline()) {
                //目前听单状态，需要下班
                OnlineStateService.getInstance().setState(OnlineStateServiceProvider.OnlineStateServiceProviderState.OFFLINE)
                HHHomeOmegaUtil.hh_home_offline_ck(HHHomeOmegaUtil.PAGE_TYPE_HOME)
            } else {
                //目前未听单，需要上班
                OnlineStateService.getInstance().goOnline()
                HHHomeOmegaUtil.hh_home_online_ck(HHHomeOmegaUtil.PAGE_TYPE_HOME)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The state is read again on each resume, so changes made while the page was hidden are
        // shown.
        if (OnlineStateService.getInstance().isOnline()) {
            showStartOffBtn()
        } else {
            showEndOffBtn()
        }
    }

    /**
     * Stops the animation and drops the lifecycle observer and the OnlineStateService listener.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        //结束动画
        animLayout.stopAnim()

        //释放生命周期
        _lifecycle.removeObserver(this)
        // Removing the listener stops service callbacks from reaching this view once its activity
        // is destroyed.
        OnlineStateService.getInstance().removeListener(this)
    }

    //展示下班按钮
    private fun showStartOffBtn() {
        //展示副标题
        findViewById<KfTextView>(R.id.home_v2_btn_sub_text).visibility = View.VISIBLE

        //设置背景透明度
        findViewById<View>(R.id.home_v2_btn_bg_view).alpha = 0.12f

        //副标题
        findViewById<KfTextView>(R.id.home_v2_btn_sub_text).text =
            resources.getString(R.string.hh_home_main_click_to_end_off)

        //标题
        findViewById<KfTextView>(R.id.home_v2_btn_text).text = when {
            // A non-empty destination hint picks the destination-listening title; otherwise the
            // plain listening title is used.
            !StringUtils.isEmpty(ModeSettingsService.getInstance().getDestinationHint()) -> {
                //正在听单：【终点顺路单】是否开启
                resources.getString(R.string.hh_home_main_destination_listening)
            }
            else -> {
                //正在听单
                resources.getString(R.string.hh_home_main_control_panel_listening)
            }
        }

        //标题颜色
        findViewById<KfTextView>(R.id.home_v2_btn_text).setTextColor(ResourceUtils.getColor(R.color.main_color))

        //显示动画
        animLayout.startAnim()
    }

    //展示上班按钮
    private fun showEndOffBtn() {
        //隐藏副标题
        findViewById<KfTextView>(R.id.home_v2_btn_sub_text).visibility = View.GONE

        //恢复背景透明度
        findViewById<View>(R.id.home_v2_btn_bg_view).alpha = 1f

        //标题
        findViewById<KfTextView>(R.id.home_v2_btn_text).text =
            context.resources.getString(R.string.hh_home_main_control_panel_start_off)

        //标题颜色
        findViewById<KfTextView>(R.id.home_v2_btn_text).setTextColor(ResourceUtils.getColor(R.color.color_white))

        //隐藏动画
        animLayout.stopAnim()
    }

    //上班代理
    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        //隐藏上班按钮动画
        showEndOffBtn()
    }

    //下班代理
    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        //展示下班按钮
        showStartOffBtn()
    }

}
