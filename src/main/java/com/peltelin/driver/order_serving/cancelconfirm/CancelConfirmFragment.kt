/*
 * Shows a confirmation screen before cancelling an order. The screen is filled from a ReassignInfo
 * object and a "params_oid" string taken from the fragment arguments. onCreateViewImpl binds the
 * views, registers a broadcast receiver and then fills the screen; if either argument is missing,
 * the page closes. The right bottom button passes the params_oid value to the presenter's
 * cancelOrder, and the left button closes the page. Broadcasts for the listed order actions are
 * forwarded to the presenter until onDestroyViewImpl unregisters the receiver and dismisses any
 * loading dialog.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.business.view.base.BaseFragment
import com.didi.sdk.business.view.titlebar.TitleBarInTrip
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView
import com.peltelin.driver.util.EventTracker
import com.peltelin.driver.util.PageRouter

class CancelConfirmFragment : BaseFragment<CancelConfirmPresenter>(), View.OnClickListener {
    // view
    private lateinit var mTitlebar: TitleBarInTrip
    private lateinit var mIvReassignIcon: NetImageView
    private lateinit var mTvReassignTitle: KfTextView
    private lateinit var mTvRetentionMsg: KfTextView
    private lateinit var mLlReassignExplain: LinearLayout
    private lateinit var mLlCancelRule: LinearLayout
    private lateinit var mIvCancelRuleIcon: NetImageView
    private lateinit var mTvCancelRule: KfTextView
    private lateinit var mBottomBtns: BottomButtonsView

    private var mOid: String? = null

    companion object {
        @JvmStatic
        fun newInstance(): CancelConfirmFragment = CancelConfirmFragment()
    }

    /**
     * The presenter gets the same arguments bundle that initData reads.
     */
    override fun onCreateTopPresenter(): CancelConfirmPresenter = CancelConfirmPresenter(activity, arguments)

    override fun onCreateViewImpl(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.layout_cancel_confirm, null)
        initView(contentView)
        // The receiver is registered before initData runs, so it stays registered even when
        // initData closes the page early; onDestroyViewImpl is what removes it.
        registerReceiver()
        initData()
        return contentView
    }

    override fun onDestroyViewImpl() {
        closeLoadingDialog()
        unRegisterReceiver()
        super.onDestroyViewImpl()
    }

    private fun initView(contentView: View) {
        mTitlebar = contentView.findViewById<View>(R.id.titlebar) as TitleBarInTrip
        mTitlebar.setTitle(R.string.cancel_order)
        // A click anywhere on the title bar closes the page.
        mTitlebar.setOnClickListener { finish() }

        mIvReassignIcon = contentView.findViewById<View>(R.id.iv_reassign_icon) as NetImageView
        mTvReassignTitle = contentView.findViewById<View>(R.id.tv_reassign_title) as KfTextView
        mTvRetentionMsg = contentView.findViewById<View>(R.id.tv_retention_msg) as KfTextView
        mLlReassignExplain = contentView.findViewById<View>(R.id.ll_reassign_explain) as LinearLayout

        mLlCancelRule = contentView.findViewById<View>(R.id.ll_cancel_rule) as LinearLayout
        mIvCancelRuleIcon = contentView.findViewById<View>(R.id.iv_cancel_rule_icon) as NetImageView
        mTvCancelRule = contentView.findViewById<View>(R.id.tv_cancel_rule) as KfTextView
        // Clicks on this row go to onClick, which reads the link that initData stores in the row's
        // tag.
        mLlCancelRule.setOnClickListener(this)
        mBottomBtns = contentView.findViewById<View>(R.id.bottom_btns) as BottomButtonsView
    }

    private fun initData() {
        // Both checks below must pass before any view is filled in; otherwise finish() runs and
        // the views keep their layout defaults.
        val reassignInfo = arguments?.getSerializable("params_data") as? PreCancelInfoResponse.CancelInfo.ReassignInfo ?: run {
            finish()
            return
        }

        mOid = arguments?.getString("params_oid")?.takeIf { it.isNotEmpty() } ?: run {
            finish()
            return
        }

        // The tracking flag is true only when the middle title is non-empty.
        EventTracker.trackReassignShown(!StringUtils.isEmpty(reassignInfo.reassignMiddleTitle))

        val buttons = reassignInfo.buttons?.takeIf { it.isNotEmpty() }
        // Each label falls back to a default string when the entry is null or has empty text. For
        // example, a list holding one button "Wait" gives left "Wait" and right
        // cancel_btn_confirm; a null or empty list gives both defaults.
        val leftTxt = buttons?.getOrNull(0)?.text?.takeIf { it.isNotEmpty() } ?: getString(R.string.cancel_btn_return)
        val rightTxt = buttons?.getOrNull(1)?.text?.takeIf { it.isNotEmpty() } ?: getString(R.string.cancel_btn_confirm)
        setBottomBtn(leftTxt, rightTxt)

        mIvReassignIcon.load(reassignInfo.pageIcon, R.drawable.ic_order_cancel_confirm_top_image)
        mTvReassignTitle.text = reassignInfo.reassignTitle
        // The middle title is used as the format pattern with the app id as its argument; a null
        // title becomes an empty pattern.
        mTvRetentionMsg.text = StringUtils.format(reassignInfo.reassignMiddleTitle ?: "", AppInfoService.getInstance().getAppId())

        val reassignExplainMsg = reassignInfo.reassignExplainMsg?.takeIf { it.isNotEmpty() }
        // Clearing first keeps a repeated call from stacking duplicate rows.
        mLlReassignExplain.removeAllViews()
        if (reassignExplainMsg != null) {
            for (msg in reassignExplainMsg) {
                mLlReassignExplain.visibility = View.VISIBLE
                val itemView: View = LayoutInflater.from(activity).inflate(R.layout.layout_cancel_confirm_txt, null)
                val tvExplainMsgItem = itemView.findViewById<TextView>(R.id.tv_explain_msg_item)
                tvExplainMsgItem.text = StringUtils.format(msg, AppInfoService.getInstance().getAppId())
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Each explanation row gets a top margin of the _10_dp dimension.
                lp.setMargins(0, ResourceUtils.getDimen(R.dimen._10_dp).toInt(), 0, 0)
                itemView.layoutParams = lp
                mLlReassignExplain.addView(itemView)
            }
        } else {
            mLlReassignExplain.visibility = View.GONE
        }

        // The tag holds the rule link, or null; it is set even when the row ends up hidden.
        mLlCancelRule.tag = reassignInfo.reassignRule?.link
        // The rule row appears only when the rule has a non-empty title; a missing icon falls back
        // to the warning drawable.
        val rule = reassignInfo.reassignRule?.takeIf { !it.title.isNullOrEmpty() }
        if (rule != null) {
            mLlCancelRule.visibility = View.VISIBLE
            mIvCancelRuleIcon.load(rule.icon, R.drawable.ic_cancel_order_warn)
            mTvCancelRule.text = rule.title
        } else {
            mLlCancelRule.visibility = View.GONE
        }
    }

    private fun setBottomBtn(leftTxt: String, rightTxt: String) {
        mBottomBtns.setLeftButton(leftTxt) {
            // The flag is read from the retention text at click time, not from the data.
            EventTracker.trackButtonClick(!StringUtils.isEmpty(mTvRetentionMsg.text), leftTxt)
            finish()
        }
        mBottomBtns.setRightButton(rightTxt) {
            EventTracker.trackButtonClick(!StringUtils.isEmpty(mTvRetentionMsg.text), rightTxt)
            // mOid is non-empty here, because these buttons are only set after initData has passed
            // the params_oid check.
            presenter.cancelOrder(mOid)
        }
    }

    /**
     * Removes the page through PageRouter, and also finishes the host activity when that activity
     * is a CancelConfirmActivity.
     */
    public fun finish() {
        PageRouter.getInstance().finishPage(this)
        if (activity is CancelConfirmActivity) {
            activity?.finish()
        }
    }

    public fun closeLoadingDialog() {
        DialogService.getInstance().dismissLoading(activity)
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With ?., an intent that arrives while presenter is null is dropped.
            presenter?.handlerReceiver(intent)
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_order_canceled_by_driver") // 司机取消
        intentFilter.addAction("action_order_cancel_by_passenger") // 乘客取消
        intentFilter.addAction("action_show_order_safety_tips")
        intentFilter.addAction("action_destination_modified_by_passenger") // 乘客改单成功
        intentFilter.addAction("action_request_modify_destination") // 乘客申请改终点
        intentFilter.addAction("action_serial_view_show")
        // Only intents whose action is one of the six above reach the receiver.
        BroadcastUtil.registerSystem(mReceiver, intentFilter)
    }

    private fun unRegisterReceiver() {
        BroadcastUtil.unregisterSystem(mReceiver)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ll_cancel_rule) {
            // A tag that is null or not a String skips opening the page, but the click is still
            // tracked.
            val url = v.tag as? String
            if (url != null) {
                WebPageLauncher.getInstance().open(v.context, url)
            }
            EventTracker.trackCancelRuleClick()
        }
    }
}
