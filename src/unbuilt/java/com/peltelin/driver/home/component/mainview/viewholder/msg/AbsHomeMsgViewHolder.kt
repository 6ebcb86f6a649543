/*
 * Base view holder for home-list message cards: bind checks the item type, casts the item data to
 * HomeMsg and hands it to the subclass's refresh. Subclasses also share tag rendering and two
 * click paths. Each path passes the message to MsgActionHandler with a different code and then
 * records a click event.
 */
package com.peltelin.driver.home.component.mainview.viewholder.msg

import android.view.View
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import com.peltelin.driver.msg.MsgActionHandler
import com.peltelin.driver.msg.db.HomeMsg
import com.peltelin.driver.util.EventTracker

abstract class AbsHomeMsgViewHolder(itemView: View) : HomeListAdapter.AbsViewHolder(itemView) {

    final override fun bind(itemData: HomeListAdapter.ItemData, position: Int) {
        val type: Int = itemData.type
        // Types 3, 20, 5 and 6 are the only ones treated as messages, and for them itemData.data
        // must be a HomeMsg or the cast throws.
        if (type == 3 || type == 20 || type == 5 || type == 6) {
            refresh((itemData.data as HomeMsg))
        } else {
            val appInfoService: AppInfoService = AppInfoService.getInstance()
            // Other types throw only in debug builds; in release the row is left unbound.
            if (appInfoService.isDebug()) {
                throw IllegalStateException("The type($type) mismatch, expect type is 3 or 6 or 5")
            }
        }
    }

    abstract fun refresh(msg: HomeMsg)

    // The tag is applied whether or not it equals the one already on the view.
    protected open fun refreshTagView(tagInfo: HomeMsg.TagBean?, tagView: KfTextView): HomeMsg.TagBean? {
        tagView.tag = tagInfo
        // A null tagInfo also hides the view.
        if (StringUtil.isEmpty(tagInfo?.mText)) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = View.VISIBLE
            tagView.text = tagInfo?.mText
        }
        return tagInfo
    }

    protected open fun performButtonClick(msg: HomeMsg) {
        MsgActionHandler.handleAction(itemView.context, msg, 1)
        EventTracker.trackMsgClick("home", msg.mStatisticsContent)
    }

    protected open fun performCardClick(msg: HomeMsg) {
        MsgActionHandler.handleAction(itemView.context, msg, 3)
        EventTracker.trackMsgClick("home", msg.mStatisticsContent)
    }
}
