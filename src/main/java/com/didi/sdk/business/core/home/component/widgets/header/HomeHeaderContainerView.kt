/*
 * Inflates its layout into itself and sets the header text from HeaderInfo; bindPartial does the
 * same from a payload map.
 */
package com.didi.sdk.business.core.home.component.widgets.header

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.peltelin.driver.home.model.HomePageInfo
import com.peltelin.driver.R

/** The home list's header: the server's header text and the location refresh button. */
class HomeHeaderContainerView(context: Context) : FrameLayout(context) {

    init {
        // With attachToRoot true the inflated views become this view's children, so findViewById
        // in bind finds them.
        LayoutInflater.from(context).inflate(R.layout.hh_home_layout_header_container, this, true)
    }

    fun bind(info: HomePageInfo.HeaderInfo) {
        findViewById<TextView>(R.id.home_header_text).text = info.text
    }

    /**
     * Only the "dt" key is read; a missing key or a value of another type leaves the text
     * unchanged.
     */
    fun bindPartial(payloads: MutableMap<String, Any?>) {
        (payloads["dt"] as? HomePageInfo.HeaderInfo)?.let { bind(it) }
    }
}
