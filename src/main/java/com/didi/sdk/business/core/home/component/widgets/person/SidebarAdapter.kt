/*
 * Renders a sidebar list of DInfoNewInfo.Tool items, one inflated row per tool. Each holder keeps
 * view references looked up in findViews, which bind then dereferences with !!, so findViews must
 * have run before bind. bind fills the icon and name, draws the optional tips badge, and wires
 * clicks through the base adapter's shared listener.
 */
package com.didi.sdk.business.core.home.component.widgets.person

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.DInfoNewInfo
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerAdapter
import com.didi.sdk.tools.widgets.recyclerview.BaseRecyclerViewHolder

class SidebarAdapter :
        BaseRecyclerAdapter<DInfoNewInfo.Tool, SidebarAdapter.SideBarHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SideBarHolder {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the view
        // itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hh_home_layout_side_bar_item, parent, false)
        return SideBarHolder(view)
    }

    class SideBarHolder(itemView: View) :
            BaseRecyclerViewHolder<DInfoNewInfo.Tool>(itemView) {

        private var icon: NetImageView? = null

        private var content: KfTextView? = null

        private var tips: KfTextView? = null

        override fun findViews(itemView: View) {
            super.findViews(itemView)
            icon = itemView.findViewById(R.id.icon)
            content = itemView.findViewById(R.id.content)
            tips = itemView.findViewById(R.id.tv_tips)
        }

        override fun bind(itemData: DInfoNewInfo.Tool, position: Int) {
            // A default drawable resource is passed along with the URL for this icon.
            icon!!.load(itemData.mToolIconUrl, R.drawable.hh_home_icon_go_pick_station_default)
            content!!.text = itemData.mToolName
            refreshTips(itemData)
            // The listener set next is shared by all rows, so this tag on the row view is what
            // ties a click to its tool.
            mItemView.tag = itemData
            mItemView.setOnClickListener(mOnClickListener)
        }

        // Shows the tips label with a gradient background when the tool has tips text, hides it otherwise.
        private fun refreshTips(data: DInfoNewInfo.Tool) {
            // takeUnless yields null when the tips text is empty, so a single null check picks the
            // branch.
            val tipsData = data.takeUnless { StringUtils.isEmpty(it.tipsText()) }
            if (null != tipsData) {
                tips!!.visibility = View.VISIBLE
                tips!!.text = tipsData.tipsText()
                // Color.BLACK is passed as the default for the text color.
                tips!!.setTextColor(ResourceUtils.parseColor(data.tipsTextColor, Color.BLACK))
                // A fresh drawable is built on each bind, because a recycled row may show another
                // tool's colors.
                val drawable = GradientDrawable()
                drawable.setColors(
                    intArrayOf(
                        ResourceUtils.parseColor(tipsData.tipsBgStartColor),
                        ResourceUtils.parseColor(tipsData.tipsBgEndColor)
                    )
                )
                drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                drawable.gradientType = GradientDrawable.RECTANGLE
                drawable.cornerRadius = ResourceUtils.getDimensionPixelSize(R.dimen._10_5_dp).toFloat()
                drawable
                    .setStroke(
                        ResourceUtils.getDimensionPixelSize(R.dimen._1_dp),
                        ResourceUtils.parseColor(tipsData.tipsBgStrokeColor)
                    )
                tips!!.background = drawable
            } else {
                // GONE removes the label from layout and also clears a badge left on a recycled
                // row.
                tips!!.visibility = View.GONE
            }
        }
    }
}
