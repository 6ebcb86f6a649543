package com.peltelin.driver.home.banner.internal.fragment

import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.peltelin.driver.home.banner.internal.ChildBannerEventListener
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.util.EventTracker

abstract class PopupBannerItemFragment : HybridFragment() {
    private var mEventListener: ChildBannerEventListener? = null

    internal fun registerEventListener(listener: ChildBannerEventListener) {
        this.mEventListener = listener
    }

    abstract fun getData(): PopupBannerItem.Data

    /**
     * If no listener was registered, closing does nothing.
     */
    protected fun close() {
        mEventListener?.onClose(getData())
    }

    protected fun closeAll() {
        mEventListener?.closeAll()
    }

    /** The close button: only this banner closes. */
    protected fun onCloseClicked() = close()

    /** The banner's link was opened: this banner is done. */
    protected fun dismissAfterOpen() = close()

    /** The whole popup closes (a tap with no link, a page that failed). */
    protected fun dismissPopup() = closeAll()

    /**
     * A click is tracked before closing, and only this banner is closed, not the whole popup.
     */
    protected fun onClickBanner() {
        EventTracker.trackClick("hh_popup_banner_ck", getData().trackId)
        close()
    }

    override fun onResume() {
        super.onResume()
        // A show event fires on every resume, so returning to this fragment counts as another
        // impression.
        EventTracker.trackShow("hh_popup_banner_sw", getData().trackId)
    }
}
