/*
 * Binds a HomeMsg to a message card. The holder looks up its child views once. refresh fills in
 * the title, content, time, tips and button, and adjustSpacing then settles their visibility and
 * the title's width and margin. refresh does nothing when given a message equal to the one already
 * bound. The stored message is what onClick passes to the card and button click handlers.
 */
package com.didi.sdk.business.core.home.component.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.MsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.MsgCardTitleView
import com.peltelin.driver.msg.db.HomeMsg
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.DateUtils
import com.didi.sdk.tools.utils.ScreenUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser

open class HomeNormalMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView), View.OnClickListener {

    /**
     * Set only by refresh. Used both for the repeat check and as the argument to the click
     * handlers.
     */
    private var currentMsg: HomeMsg? = null

    private val labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)

    private val titleView = itemView.findViewById<MsgCardTitleView>(R.id.msg_card_title_view)

    private val contentView = itemView.findViewById<MsgCardContentView>(R.id.msg_card_content_view)

    private val tipsTextView = itemView.findViewById<KfTextView>(R.id.msg_card_tips_view)

    private val timeTextView = itemView.findViewById<KfTextView>(R.id.tv_time)

    private val actionButton = itemView.findViewById<KfTextView>(R.id.tv_btn)

    init {
        // Both views share one listener, and onClick tells them apart by view id.
        actionButton.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun refresh(msg: HomeMsg) {
        // Uses HomeMsg's equals, so an equal but distinct message also skips the rebind.
        if (this.currentMsg == msg) {
            return
        }
        this.currentMsg = msg

        titleView.setTitle(msg.mTitle, msg.mSubTitle)

        // Only these two permission notices get one-line auto-adjusted content; other messages
        // get it reset, as a recycled holder may have it set.
        if (msg.mSource == "kfdriver_location_permission_home_msg" || msg.mSource == "hh_home_float_permission_home_msg") {
            contentView.setTextLineAutoAdjust(1)
        } else {
            contentView.setTextLineAutoAdjust(0)
        }
        contentView.setContent(msg.mText, msg.mSubText)

        // These three steps must run before adjustSpacing, which reads the visibility they set.
        refreshTime(msg.mPushTimeInSeconds)

        refreshTips(msg)

        refreshButton(msg.mActionButton)

        adjustSpacing()
    }

    private fun refreshTips(msg: HomeMsg) {
        try {
            // Any parse failure is caught and gives null, which hides the tips view. This covers
            // mExtendValue not being a JSON object, lacking "third_text", or holding a non-string
            // there.
            val jsonTree = JsonParser().parse(msg.mExtendValue)
            jsonTree.asJsonObject.get("third_text").asString
        } catch (t: Throwable) {
            null
        }?.takeIf {
            !StringUtils.isEmpty(it)
        }?.let {
            tipsTextView.text = it
            tipsTextView.visibility = View.VISIBLE
            // Returns early so the GONE line below only runs when there is no usable tip.
            return
        }

        tipsTextView.visibility = View.GONE
    }

    /**
     * The push time is in seconds and formatted as milliseconds: 90 becomes 90000. Zero or
     * negative times hide the view.
     */
    private fun refreshTime(timeInSeconds: Long) = timeTextView.apply {
        timeInSeconds.takeIf {
            it > 0
        }?.let {
            DateUtils.formatTime(it * 1000, TIME_FORMAT_DIR)
        }?.let {
            this.text = it
            this.visibility = View.VISIBLE
            return@apply
        }

        this.visibility = View.GONE
    }

    private fun refreshButton(btnInfo: HomeMsg.ActionButtonBean?) = actionButton.apply {
        // A null bean, null text or empty text hides the button.
        btnInfo?.mText?.takeIf {
            !StringUtils.isEmpty(it)
        }?.let {
            actionButton.text = it
            this.visibility = View.VISIBLE
            return@apply
        }

        this.visibility = View.GONE
    }

    private fun adjustSpacing() {
        // Uses the visibility left by refreshButton. With a button shown, the time is hidden and
        // the title is capped at 10 ems; otherwise it gets 16.
        if (actionButton?.visibility == View.VISIBLE) {
            if (timeTextView.visibility == View.VISIBLE) {
                // 按钮不能与消息卡时间共存
                timeTextView.visibility = View.GONE
            }
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            titleView.setMaxEms(TITLE_MAX_EMS_DEFAULT, TITLE_MAX_EMS_DEFAULT, TITLE_MAX_EMS_DEFAULT)
        }

        // 按 labelView 是否显示，调整标题的间距
        if (labelView.visibility == View.GONE) {
            // Without a label, the title gets a 20dp bottom margin; with one, 15dp.
            ScreenUtil.setBottomMargin(titleView, ResourceUtils.getDimensionPixelSize(R.dimen._20_dp))
        } else {
            ScreenUtil.setBottomMargin(titleView, ResourceUtils.getDimensionPixelSize(R.dimen._15_dp))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            itemView.id -> performCardClick(currentMsg!!)
            actionButton.id -> performButtonClick(currentMsg!!)
        }
    }

    companion object {

        /**
         * Month, day, hour and minute pattern for the push time.
         */
        private const val TIME_FORMAT_DIR = "MM月dd日 HH:mm"

        private const val TITLE_MAX_EMS_10 = 10

        private const val TITLE_MAX_EMS_16 = 16

        private const val TITLE_MAX_EMS_DEFAULT = TITLE_MAX_EMS_16

        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

        /**
         * Passing false inflates with the parent's layout params but leaves attaching to the
         * caller.
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeNormalMsgViewHolder {
            return HomeNormalMsgViewHolder(
                    layoutInflater.inflate(LAYOUT_ID, root, false))
        }
    }
}
