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

    /**
     * A click is tracked before closing, and only this banner is closed, not the whole popup.
     */
    protected fun onClickBanner() {
        EventTracker.trackClick("", getData().trackId)
        close()
    }

    override fun onResume() {
        super.onResume()
        // A show event fires on every resume, so returning to this fragment counts as another
        // impression.
        EventTracker.trackShow("", getData().trackId)
    }
}
