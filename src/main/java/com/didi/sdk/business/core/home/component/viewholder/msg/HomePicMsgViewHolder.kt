/*
 * Shows a message card with a tag label, title, highlighted body text and a network image, and
 * opens the message when the card is tapped. refresh keeps the last bound message and skips
 * redrawing when an equal message is bound again. onClick reads that stored message, so refresh
 * must run before the card can be clicked.
 */
package com.didi.sdk.business.core.home.component.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.core.home.R
import com.peltelin.driver.msg.db.HomeMsg
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

class HomePicMsgViewHolder(itemView: View) : AbsHomeMsgViewHolder(itemView), View.OnClickListener {

    private val labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)

    private val titleView = itemView.findViewById<KfTextView>(R.id.tv_titlebar_title)

    private val contentView = itemView.findViewById<KfTextView>(R.id.multiLineTextView)

    private val picView = itemView.findViewById<NetImageView>(R.id.iv_card_with_pic)

    private var currentMsg: HomeMsg? = null

    init {
        itemView.setOnClickListener(this)
    }

    override fun refresh(msg: HomeMsg) {
        // Uses HomeMsg equality, so rebinding an equal message during scrolling does no view or
        // image work.
        if (currentMsg == msg) {
            return
        }
        currentMsg = msg
        refreshTagView(msg.mTag, labelView)

        titleView.text = msg.mTitle ?: ""

        val text = msg.mText ?: ""
        // A null text becomes an empty string before the app-wide highlight format is applied.
        contentView.text = StringUtils.highlight(text,
            AppInfoService.getInstance().textFormatParam)
        picView.load(msg.mLeftPicUrl)
    }

    override fun onClick(v: View) {
        when(v.id) {
            // The listener is set only on the item root in init, so this is the one branch
            // reached.
            itemView.id -> performCardClick(currentMsg!!)
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_pic_msg_cardview

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomePicMsgViewHolder{
            // Passing false leaves attaching the inflated card to the list.
            val view: View = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomePicMsgViewHolder(view)
        }
    }

}
