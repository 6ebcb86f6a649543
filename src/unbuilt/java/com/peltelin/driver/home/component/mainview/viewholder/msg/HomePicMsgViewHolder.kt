/*
 * Binds a picture message card. refresh fills the label, title, formatted text and image from a
 * HomeMsg and stores that message, and a click on the whole card sends it down the base class's
 * card-click path. Instances come from build, which inflates the card layout.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.msg.db.HomeMsg
import java.util.Objects

class HomePicMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView), View.OnClickListener {

    private val labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)
    private val titleView = itemView.findViewById<KfTextView>(R.id.tv_titlebar_title)
    private val contentView = itemView.findViewById<KfTextView>(com.peltelin.feibao.driver.R.id.multiLineTextView)
    private val picView = itemView.findViewById<NetImageView>(R.id.iv_card_with_pic)

    /**
     * Set only by refresh; onClick reads it with !!, so refresh must run before a click is
     * handled.
     */
    private var boundMsg: HomeMsg? = null

    init {
        itemView.setOnClickListener(this)
    }

    companion object {
        private val layoutId = R.layout.layout_home_pic_msg_cardview

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomePicMsgViewHolder {
            val v: View = layoutInflater.inflate(layoutId, root, false)
            return HomePicMsgViewHolder(v)
        }
    }

    override fun refresh(msg: HomeMsg) {
        // Skips redrawing when an equal message is already bound.
        if (Objects.equals(boundMsg, msg)) {
            return
        }
        boundMsg = msg
        refreshTagView(msg.mTag, labelView)
        titleView.text = msg.mTitle ?: ""
        // A null text becomes an empty string before it is formatted with the app locale.
        contentView.text = StringUtil.format(msg.mText ?: "", AppInfoService.getInstance().getLocale())
        picView.setImageUrl(msg.mLeftPicUrl)
    }

    override fun onClick(v: View) {
        if (v.id == itemView.id) {
            performCardClick(boundMsg!!)
        }
    }
}
