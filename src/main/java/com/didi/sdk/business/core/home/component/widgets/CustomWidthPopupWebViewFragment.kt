/*
 * Variant of the H5 popup that keeps the parent's loading, tracking and close behavior, but widens
 * the content to the screen width minus 10dp, enlarges the close button and hides the tap layer
 * over the page. All changes are applied after the parent has built and sized the view.
 */
package com.didi.sdk.business.core.home.component.widgets

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.business.core.home.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.didi.sdk.foundation.tools.ResourceUtils

class CustomWidthPopupWebViewFragment : PopupWebViewFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first: it sizes web_container to 80% width and wires the listeners, and
        // the assignments below then overwrite that size.
        super.onViewCreated(view, savedInstanceState) // 调用父类的onViewCreated方法

        // 关闭按钮布局
        val ivCloseParams = LinearLayout.LayoutParams(
            ResourceUtils.getDimensionPixelSize(R.dimen._36_dp),
            ResourceUtils.getDimensionPixelSize(R.dimen._36_dp)
        )
        // The close button becomes a 36dp square with a 5dp top margin; these new params replace
        // whatever the layout gave it.
        ivCloseParams.setMargins(0, ResourceUtils.getDimensionPixelSize(R.dimen._5_dp), 0, 0)
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).layoutParams = ivCloseParams

        // 点击区域
        requireView().findViewById<View>(R.id.view_placeholder).visibility = View.GONE

        // 宽度取屏幕宽度减去 10dp，高度按数据中的比例计算
        val screenW = Resources.getSystem().displayMetrics.widthPixels - ResourceUtils.getDimensionPixelSize(R.dimen._10_dp)

        requireView().findViewById<FrameLayout>(R.id.web_container).run {
            layoutParams.width = screenW
            // Example: a 1080 px screen with 10dp = 30 px gives 1050 px; an aspectRatio of 1.2
            // then gives a height of 1260 px. getData() returns the data the parent read in
            // onCreate.
            layoutParams.height = (screenW * getData().aspectRatio).toInt()
            requestLayout()
        }
    }

    companion object {
        /**
         * Builds the same arguments as the parent's newInstance, but returns this subclass so the
         * wider layout is used.
         */
        fun newInstance(data: PopupBannerItem.Data): CustomWidthPopupWebViewFragment {
            return CustomWidthPopupWebViewFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(KEY_DATA, data)
                bundle.putBoolean(
                    "webview_has_title_bar", false
                )
                bundle.putBoolean(
                    "webview_has_go_back", false
                )
                bundle.putString("webview_url", data.url)

                arguments = bundle
            }
        }
    }
}
