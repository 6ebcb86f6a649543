/*
 * Shows a banner popup whose content is an H5 page in a web view, sized from the screen width and
 * the data's aspect ratio. newInstance puts the data into the arguments as a Serializable, and
 * onCreate reads it into mData. That data then drives the sizing, the delayed URL load, the tap
 * and close handling, and the tracking requests. A loading image stays up until onPageFinished
 * swaps it for the web layout, and a load error dismisses the popup.
 */
package com.didi.sdk.business.core.home.component.widgets

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.business.core.home.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.home.banner.internal.fragment.PopupBannerItemFragment
import com.didi.sdk.business.core.home.util.AdTrackHelper
import com.didi.sdk.business.core.home.util.HHHomeOmegaUtil
import com.didi.sdk.foundation.hybrid.HybridManager

open class PopupWebViewFragment : PopupBannerItemFragment() {

    /**
     * Both views are looked up in onViewCreated; onPageFinished relies on that having run first.
     */
    private lateinit var layoutWebView: FrameLayout
    private lateinit var ivLoading: ImageView

    /**
     * Set only in onCreate, and only when the arguments hold a PopupBannerItem.Data. Every later
     * use assumes it was set, so instances should be created through newInstance.
     */
    private lateinit var mData: PopupBannerItem.Data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast yields null when the value is missing or of another type, which leaves
        // mData unset.
        val data = arguments?.getSerializable(KEY_DATA) as? PopupBannerItem.Data
        if (data != null) {
            mData = data
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.hh_home_fragment_popup_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutWebView = view.findViewById(R.id.layout_web_view)
        ivLoading = view.findViewById(R.id.iv_loading)

        // 宽度取屏幕宽度的 80%，高度按数据中的比例计算
        val screenW = Resources.getSystem().displayMetrics.widthPixels
        // Example: a 1080 px screen gives contentW 864, and an aspectRatio of 0.75 then gives a
        // height of 648.
        val contentW = (screenW * 0.8f).toInt()


        requireView().findViewById<FrameLayout>(R.id.web_container).run {
            layoutParams.width = contentW
            layoutParams.height = (contentW * mData.aspectRatio).toInt()
            requestLayout()
        }

        getWebView()?.run {
            // The background is cleared so that areas the page leaves transparent show what lies
            // behind the web view.
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0
            // 延迟 500ms 再加载 h5 url
            postDelayed({
                getWebView().loadUrl(mData.url)
            }, 500)
        }

        // ====== 点击蒙层，跳转跳转地址，如果跳转了使用PLAN B 关闭弹框
        requireView().findViewById<View>(R.id.view_placeholder).setOnClickListener {
            // 点击报点
            HHHomeOmegaUtil.hh_mkt_resource_ck(mData.mktResourceParams)
            // 广告点击埋点
            AdTrackHelper.doSendReq(mData.clickTrackUrl)

            // Both tracking calls have already run at this point. With a jump URL, the hybrid page
            // opens first and dismissAfterOpen runs 300 ms later on the web view's queue; without
            // one, the popup simply closes.
            if (mData.jumpUrl != null) {
                HybridManager.open(requireContext(), mData.jumpUrl)
                getWebView().postDelayed({
                    dismissAfterOpen()
                }, 300)
            } else {
                dismissPopup()
            }
        }
        // ====== 点击蒙层，跳转跳转地址，如果跳转了使用PLAN B 关闭弹框

        // ====== 点击close
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            // The close tracking request is sent after onCloseClicked has been handled.
            onCloseClicked()
            // 广告关闭上报
            AdTrackHelper.doSendReq(mData.closeTrackUrl)
        }
        // ====== 点击close

    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        // The web layout is shown only once the page reports it has finished; until then, the
        // loading image is visible.
        layoutWebView.visibility = View.VISIBLE
        ivLoading.visibility = View.GONE
    }

    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {
        super.onReceiveError(url, errorCode, description)
        // 页面加载失败，直接关闭弹框
        dismissPopup()
    }

    companion object {
        /**
         * The arguments carry the data under KEY_DATA, plus web view flags and the page URL under
         * their own keys; onCreate reads back only KEY_DATA.
         */
        fun newInstance(data: PopupBannerItem.Data): PopupWebViewFragment {
            return PopupWebViewFragment().apply {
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

    /**
     * Exposes mData to the base class and to subclasses; CustomWidthPopupWebViewFragment uses it
     * for its height.
     */
    override fun getData(): PopupBannerItem.Data {
        return mData
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the fragment returns to the foreground, so the show request can
        // be sent more than once for one popup.
        AdTrackHelper.doSendReq(mData.showTrackUrl)
    }
}
