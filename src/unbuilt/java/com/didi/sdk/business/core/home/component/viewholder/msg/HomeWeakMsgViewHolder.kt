package com.didi.sdk.business.core.home.component.viewholder.msg

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.business.core.home.R
import com.peltelin.driver.msg.db.HomeMsg
import com.didi.sdk.foundation.tools.SpiDepsApi
import com.didi.sdk.tools.widgets.KfTextView

open class HomeWeakMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView), View.OnClickListener {
    private val titleView: KfTextView
    private val contentView: KfTextView
    private val clickTxt: KfTextView

    private var currentMsg: HomeMsg? = null

    companion object {
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_weak_msg_cardview

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeWeakMsgViewHolder {
            val view = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeWeakMsgViewHolder(view)
        }
    }

    init {
        titleView = itemView.findViewById(R.id.motorcade_title)
        contentView = itemView.findViewById(R.id.motorcade_content)
        clickTxt = itemView.findViewById(R.id.click_txt)
        clickTxt.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun refresh(msg: HomeMsg) {
        // Skips rebinding when the same message is passed again (compared with ==), so repeated
        // refreshes leave the views untouched.
        if (currentMsg == msg) {
            return
        }
        currentMsg = msg
        // 显示数据
        titleView.text = msg.mTitle
        contentView.text = msg.mText
        val bottom = msg.mBottom
        // The bottom text is checked for empty as well as null; in either case the link row is
        // hidden.
        if (!TextUtils.isEmpty(bottom?.mText)) {
            clickTxt.text = msg.mBottom?.mText
        } else {
            // Visibility is only ever set to GONE here, never set back, so a reused holder keeps
            // the row hidden for later messages.
            clickTxt.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.click_txt -> {
                // Nothing opens when the bottom entry or its URL is null.
                currentMsg?.mBottom?.mUrl?.let { url ->
                    WebPageLauncher.instance().openUrl(SpiDepsApi.instance().applicationContext, url)
                }
            }
            // Clicks anywhere else on the card arrive as the item view and go to
            // performButtonClick; this assumes refresh already set currentMsg.
            itemView.id -> {
                performButtonClick(currentMsg!!)
            }
        }
    }
}
