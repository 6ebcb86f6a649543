/*
 * Popup web view fragment for a banner that hides the placeholder view, resizes the close button,
 * and makes the web container nearly screen-wide with its height set by the banner's aspect ratio.
 * newInstance packs the banner data and web view options into the fragment arguments.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.foundation.tools.ResourceUtils
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.didi.sdk.business.core.home.component.widgets.PopupWebViewFragment

class CustomWidthPopupWebViewFragment : PopupWebViewFragment() {
    /**
     * requireView() is valid here because onViewCreated runs only once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeButtonLayoutParams = LinearLayout.LayoutParams(
            ResourceUtils.getDimensionPixelSize(R.dimen._36_dp),
            ResourceUtils.getDimensionPixelSize(R.dimen._36_dp)
        )
        closeButtonLayoutParams.setMargins(0, ResourceUtils.getDimensionPixelSize(R.dimen._5_dp), 0, 0)
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).layoutParams =
            closeButtonLayoutParams
        requireView().findViewById<View>(R.id.view_placeholder).visibility = View.GONE
        // The web container spans the screen width minus a margin; its height follows the banner's ratio
        val screenWidthPx = Resources.getSystem().displayMetrics.widthPixels
        val webWidth = screenWidthPx - ResourceUtils.getDimensionPixelSize(R.dimen._10_dp)
        val container = requireView().findViewById<FrameLayout>(R.id.web_container)
        container.layoutParams.width = webWidth
        // Height is the width times aspectRatio, truncated: a 1080px screen and a 30px margin give
        // a width of 1050, and a ratio of 0.5 gives 525px.
        container.layoutParams.height = (webWidth * getData().aspectRatio).toInt()
        // The layout params are changed in place rather than reassigned, so the new size takes
        // effect only after a layout request.
        container.requestLayout()
    }

    companion object {
        fun newInstance(data: PopupBannerItem.Data): CustomWidthPopupWebViewFragment {
            val bundle = Bundle()
            // The data goes into the arguments as Serializable, so it survives when the fragment
            // is recreated.
            bundle.putSerializable(KEY_DATA, data)
            bundle.putBoolean("webview_has_title_bar", false)
            bundle.putBoolean("webview_has_go_back", false)
            bundle.putString("webview_url", data.url)
            val fragment = CustomWidthPopupWebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
