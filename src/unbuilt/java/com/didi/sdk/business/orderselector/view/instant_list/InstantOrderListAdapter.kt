/*
 * Feeds a RecyclerView with a flat list of Data entries, each tagged as an order card, a footer or
 * a banner, and picks the view holder from the tag's ordinal. Each holder's bind receives the
 * adapter as its click listener, so button clicks inside a bound item come back to onClick.
 * onClick forwards them to the business listener with the item's position and order. Order cards
 * report the tips pops they show. The adapter keeps the latest pop so it can dismiss it after a
 * vertical scroll settles or when the adapter leaves the RecyclerView. refreshData replaces the
 * whole list at once.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorBannerView
import com.didi.sdk.business.orderselector.view.widgets.OrderSelectorGrabButton
import com.didi.sdk.tools.widgets.GuidePop

class InstantOrderListAdapter : RecyclerView.Adapter<BaseRecyclerViewHolder>(), View.OnClickListener,
    OrderChooserViewHolder.OnTipsPopShownListener {
    /**
     * Each constant's ordinal is used as the view type, so reordering these values changes the
     * numbers that getItemViewType and onCreateViewHolder match on.
     */
    enum class DataType {
        CONTENT,
        FOOTER,
        BANNER,
    }

    /**
     * One list entry. When a grab button is clicked, onClick casts data to BroadOrder, so entries
     * whose views carry that button must hold one.
     */
    class Data(val type : DataType, var rawIndex : Int = 0, var data: Any? = null)

    private val _layoutInflater by lazy {
        LayoutInflater.from(ContextProviderService.getInstance().context)
    }

    private var mOnBusinessOperatorListener : OnBusinessOperatorListener? = null

    private val mList = ArrayList<Data>()

    private var mScrollListener = ScrollListener()

    /**
     * Holds only the most recently reported pop; any pop reported before it is no longer tracked
     * for dismissal.
     */
    private var mShowingGuidePop : GuidePop? = null

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        holder.bind(mList[position], position, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val viewHolder : BaseRecyclerViewHolder
        // viewType is the ordinal returned by getItemViewType, for example 2 for BANNER.
        if(viewType == DataType.CONTENT.ordinal) {
            val view = _layoutInflater.inflate(R.layout.layout_instant_order_card, parent, false)
            viewHolder = OrderChooserViewHolder(view, this)
        }
        else if(viewType == DataType.FOOTER.ordinal) {
            val view = _layoutInflater.inflate(R.layout.layout_order_selector_order_list_footer, parent, false)
            viewHolder = FootViewViewHolder(view)
        }
        else if(viewType == DataType.BANNER.ordinal){
            // The banner view is built in code rather than inflated, so it gets full width and
            // wrapped height here.
            val view = OrderSelectorBannerView(parent.context).also {
                it.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            viewHolder = BannerViewHolder(view)
        }
        else {
            // Reached only if a DataType constant has no branch above.
            throw IllegalStateException("Unknown item")
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: BaseRecyclerViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only order cards are reported on attach, with their adapter position and whether their
        // tips are shown.
        if(holder !is OrderChooserViewHolder) {
            return
        }

        mOnBusinessOperatorListener?.onItemAttached(holder.itemView, holder.adapterPosition, holder.isTipsShown()) ?: return
    }

    override fun onViewDetachedFromWindow(holder: BaseRecyclerViewHolder) {
        if(holder is OrderChooserViewHolder) {
            // Clears the card's listener when it leaves the window.
            holder.setOnBusinessOperatorListener(null)
        }
        super.onViewDetachedFromWindow(holder)
    }

    fun refreshData(list: MutableList<Data>) {
        // Resets the grab button's shared state before the new entries are bound.
        OrderSelectorGrabButton.reset()
        mList.clear()
        mList.addAll(list)
        // Rebinds every visible item at once instead of notifying per-item changes.
        notifyDataSetChanged()
    }

    override fun getItemCount() = mList.size

    override fun getItemViewType(position: Int) = mList[position].type.ordinal

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.refreshTipsBtn -> mOnBusinessOperatorListener?.onRefreshTipsClick()
            R.id.grabBtn -> { //抢单CTA/叫单CTA
              // The button's tag must hold its adapter position as an Int, or this cast throws.
              // That position then indexes mList, so the entry's data must be a BroadOrder.
              val position = v.tag as Int
              mOnBusinessOperatorListener?.onGrabClick(v, position, mList[position].data as BroadOrder)
            }
            else -> {
                // do nothing
            }
        }
    }

    fun setOnBusinessOperatorListener(listener: OnBusinessOperatorListener?) {
        mOnBusinessOperatorListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(mScrollListener)
    }

    /**
     * Undoes the registration from onAttachedToRecyclerView and dismisses any open pop so it does
     * not outlive the list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(mScrollListener)
        hideTipsPop()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onTipsPopShown(pop: GuidePop) {
        mShowingGuidePop = pop
    }

    fun hideTipsPop() {
        mShowingGuidePop?.dismiss()
        mShowingGuidePop = null
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Set only by vertical movement, so a scroll with only horizontal movement never leads to
         * the pop being hidden.
         */
        var scrolled = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if(dy == 0){
                return
            }
            scrolled = true
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The pop is hidden once per scroll: for example, dy=12 sets scrolled, then the
            // following IDLE state hides the pop and clears the flag. An IDLE state with no
            // vertical movement before it does nothing.
            if(!scrolled || newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            Log.e("orders", "onScrollStateChanged SCROLL_STATE_IDLE")
            hideTipsPop()
            scrolled = false
        }
    }
}
