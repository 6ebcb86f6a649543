/*
 * Shows a queue of popup banner pages in one dialog, one page at a time. show fills the queue and
 * shows the dialog. Once the view exists, showPage puts the first page into popup_page and picks
 * the web page kind by its type. Each page reports back through ChildBannerEventListener: onClose
 * drops that page and shows the next one, and closeAll empties the queue. An empty queue dismisses
 * the dialog, and every dismissal tells the OnDismissListener.
 */
package com.peltelin.driver.home.banner.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.home.component.widgets.CustomWidthPopupWebViewFragment
import com.didi.sdk.business.core.home.component.widgets.PopupWebViewFragment
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.fragment.PopupBannerItemFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem

/** The home popup: shows its banner pages one after the other; closing the last one dismisses it. */
class PopupDialogFragment : DialogFragment(), ChildBannerEventListener {

    interface OnDismissListener {
        fun onDismiss()
    }

    private val pages = ArrayList<PopupBannerItem>()
    private var dismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    fun show(manager: FragmentManager, banners: List<PopupBannerItem>) {
        // Pages are appended, so a second show on the same instance adds its banners behind the
        // first ones.
        pages.addAll(banners)
        show(manager, TAG_FRAGMENT)
    }

    /**
     * Every dismissal skips the saved-state check, so closing after the activity has saved its
     * state does not throw.
     */
    override fun dismiss() = dismissAllowingStateLoss()

    fun isShowing() = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_home_fragment_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showPage()
    }

    private fun showPage() {
        // If there is no first page, or it has no data, the dialog is dismissed.
        val data = pages.firstOrNull()?.data ?: return dismissAllowingStateLoss()
        val page: PopupBannerItemFragment = when (data.type) {
            PopupBannerItem.Data.Type.H5_CUSTOM_WIDTH -> CustomWidthPopupWebViewFragment.newInstance(data)
            else -> PopupWebViewFragment.newInstance(data)
        }
        page.registerEventListener(this)
        // Committed now, so the page is in place when this returns; replace takes out the page
        // shown before.
        childFragmentManager.beginTransaction().replace(R.id.popup_page, page).commitNowAllowingStateLoss()
    }

    override fun onClose(data: PopupBannerItem.Data) {
        // Drops every queued page whose data equals the closed one; Data has no equals of its own,
        // so this matches the same instance only.
        pages.removeAll { it.data == data }
        showPage()
    }

    override fun closeAll() {
        pages.clear()
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }
}
