/*
 * Binds home-list message items to their views. bind accepts four message item types and passes
 * the HomeMsg to the subclass's refresh; any other type throws only in debug mode and is otherwise
 * ignored. Subclasses call refreshTagView to show or hide a tag label, and call the click helpers
 * to open the message's jump target and then log a click event.
 */
package com.didi.sdk.business.core.home.component.viewholder.msg

import android.view.View
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.peltelin.driver.msg.db.HomeMsg
import com.didi.sdk.business.core.home.msg.HomeMsgJumpHelper
import com.didi.sdk.business.core.home.util.HHHomeOmegaUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView

abstract class AbsHomeMsgViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    /**
     * Jump type that performButtonClick passes to HomeMsgJumpHelper.jump.
     */
    private val TYPE_JUMP_BOTTOM = 1

    private val TYPE_JUMP_BUTTON = 2

    /**
     * Jump type that performCardClick passes to HomeMsgJumpHelper.jump.
     */
    private val TYPE_JUMP_CARD = 3

    /**
     * Final, so subclasses only supply refresh and never see item types outside the listed four.
     */
    final override fun bind(itemData: HHHomeListAdapter.ItemData, position: Int) {
        when (itemData.type) {
            HHHomeListAdapter.TYPE_NORMAL_MSG, HHHomeListAdapter.TYPE_SERVE_NOTICE_MSG, HHHomeListAdapter.TYPE_PIC_MSG,
                HHHomeListAdapter.TYPE_WEAK_MSG -> refresh(itemData.data as HomeMsg)
            else -> {
                // Outside debug builds a mismatched type leaves the view showing whatever it was
                // last bound to.
                if (AppInfoService.getInstance().isDebug) {
                    throw IllegalStateException("The type(" + itemData.type + ") mismatch, " +
                        "expect type is 3 or 6 or 5")
                }
            }
        }
    }

    abstract fun refresh(msg: HomeMsg)

    protected open fun refreshTagView(tagInfo: HomeMsg.TagBean?, tagView: KfTextView): HomeMsg.TagBean? {
        tagView.tag = tagInfo
        // Visibility follows the text of the tag, so a missing tag hides the view.
        if (!StringUtils.isEmpty(tagInfo?.mText)) {
            tagView.visibility = View.VISIBLE
            tagView.text = tagInfo?.mText
        } else {
            tagView.visibility = View.GONE
        }
        // Returns the tag stored on the view.
        return tagInfo
    }

    protected open fun performButtonClick(msg: HomeMsg) {
        HomeMsgJumpHelper.jump(itemView.context, msg, TYPE_JUMP_BOTTOM)
        // A null statistics content is logged as an empty string rather than skipped.
        HHHomeOmegaUtil.hh_msg_item_ck(HHHomeOmegaUtil.PAGE_TYPE_HOME, msg.mStatisticsContent ?: "")
    }

    protected open fun performCardClick(msg: HomeMsg) {
        HomeMsgJumpHelper.jump(itemView.context, msg, TYPE_JUMP_CARD)
        HHHomeOmegaUtil.hh_msg_item_ck(HHHomeOmegaUtil.PAGE_TYPE_HOME,
            msg.mStatisticsContent ?: "")
    }
}
