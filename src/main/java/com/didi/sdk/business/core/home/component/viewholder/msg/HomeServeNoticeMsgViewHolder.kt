/*
 * A serve-notice message card that keeps the normal message card's views, refresh and click
 * behaviour, changing only how it is created.
 */
package com.didi.sdk.business.core.home.component.viewholder.msg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltelin.driver.msg.db.HomeMsg
class HomeServeNoticeMsgViewHolder(itemView: View) : HomeNormalMsgViewHolder(itemView) {

    /**
     * Only delegates, so the card jump and click logging match the parent exactly.
     */
    override fun performCardClick(msg: HomeMsg) {
        super.performCardClick(msg)
    }

    companion object {

        /**
         * Inflates the same LAYOUT_ID as the normal card without attaching it.
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeServeNoticeMsgViewHolder {
            val view: View = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeServeNoticeMsgViewHolder(view)
        }
    }
}
