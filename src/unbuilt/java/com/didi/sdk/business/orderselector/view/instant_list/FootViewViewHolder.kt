/*
 * Footer row holder that makes its view visible on every bind and passes the adapter's click
 * listener to the refresh button.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import android.view.View

import com.didi.sdk.business.orderselector.R
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 脚布局
 *
 */
class FootViewViewHolder(val view: View) : BaseRecyclerViewHolder(view) {
    /**
     * Looked up once at construction, so the footer layout must contain refreshTipsBtn.
     */
    private val refreshBtn = view.findViewById<KfTextView>(R.id.refreshTipsBtn)

    override fun bind(itemData: InstantOrderListAdapter.Data, position: Int, listener: View.OnClickListener) {
        view.visibility = View.VISIBLE
        refreshBtn.setOnClickListener(listener)
    }
}
