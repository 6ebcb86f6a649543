/*
 * Shows the bottom bar of a trip detail: an end-off button and a tip, both filled from a
 * SerialInfo. initData is the entry point: it hides the bar unless show_button is 1, then
 * registers with OnlineStateService and renders for the current online state. Later online-state
 * callbacks re-render from the presenter's serialInfo, so setPresenterAndView must be called
 * first. The listener is removed on detach.
 */
package com.peltelin.driver.order_serving.traveldetail.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.tools.ResourceUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

class TravelDetailBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), OnlineStateServiceProvider.OnlineStateListener2 {

    /**
     * Read at click time and in every online-state callback; while it is null, clicks do nothing
     * and callbacks render with null data.
     */
    private var mPresenter: TravelDetailContract.Presenter? = null
    private var mEndOff: TextView? = null
    private var tipLayout: ViewGroup? = null
    private var mTip: TextView? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_travel_detail_bottom, this)
        mEndOff = findViewById(R.id.tv_end_off)
        tipLayout = findViewById(R.id.ll_tip)
        mTip = findViewById(R.id.tv_tip)
    }

    fun initData(serialInfo: NTripInfoResponse.SerialInfo?) {
        // Hides the whole view without changing child state; data to show sets it back to VISIBLE.
        if (serialInfo == null || !shouldShowView(serialInfo)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        setEndOffButton(serialInfo)
        setTipText(serialInfo)
    }

    /**
     * Only show_button equal to 1 shows the bar; 0, 2 or null data hide it.
     */
    private fun shouldShowView(data: NTripInfoResponse.SerialInfo?): Boolean {
        return data != null && data.show_button == 1
    }

    private fun setEndOffButton(data: NTripInfoResponse.SerialInfo?) {
        if (shouldShowView(data)) {
            // Registers again on every initData call; the only removal is in onDetachedFromWindow.
            OnlineStateService.getInstance().addListener(this)
            updateViews(data, OnlineStateService.getInstance().isOnline)
        } else if (mEndOff != null) {
            mEndOff!!.visibility = View.GONE
        }
    }

    /**
     * Offline keeps any listener set earlier but turns off clickability, so touches do not reach
     * it; alpha 0.5 marks the button as disabled.
     */
    private fun updateViews(data: NTripInfoResponse.SerialInfo?, isOnline: Boolean) {
        if (isOnline) {
            if (mEndOff != null) {
                ResourceUtils.setText(mEndOff!!, data?.online_text)
                mEndOff!!.isClickable = true
                mEndOff!!.alpha = 1.0f
                mEndOff!!.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View) {
                        mPresenter?.endOff()
                    }
                })
            }
        } else {
            if (mEndOff != null) {
                ResourceUtils.setText(mEndOff!!, data?.offline_text)
                mEndOff!!.isClickable = false
                mEndOff!!.alpha = 0.5f
            }
        }
        // The tip is refreshed here because its visibility copies mEndOff's.
        setTipText(data)
    }

    private fun setTipText(data: NTripInfoResponse.SerialInfo?) {
        if (mTip != null) {
            ResourceUtils.setText(mTip!!, data?.explain_text)
        }
        if (tipLayout != null) {
            // Example: empty explain_text gives GONE; non-empty text with the button VISIBLE gives
            // VISIBLE; with no tv_end_off in the layout it is GONE.
            tipLayout!!.visibility = if (data?.explain_text.isNullOrEmpty())
                View.GONE
            else
                mEndOff?.visibility ?: View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        OnlineStateService.getInstance().removeListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * The view argument is not stored.
     */
    fun setPresenterAndView(presenter: TravelDetailContract.Presenter?, view: TravelDetailContract.View?) {
        mPresenter = presenter
    }

    override fun onStartOffFail(triggeredBySetOnline: Boolean) {}

    /**
     * Shows a toast only when the failure came from a set-online action.
     */
    override fun onEndOffFail(triggeredBySetOnline: Boolean) {
        if (triggeredBySetOnline) {
            ToastManager.getInstance().showToast(R.string.trip_info_set_offline_fail)
        }
    }

    /**
     * Renders the offline look from the presenter's latest serialInfo, not from the data passed to
     * initData.
     */
    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        updateViews(mPresenter?.serialInfo(), false)
    }

    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        updateViews(mPresenter?.serialInfo(), true)
    }
}
