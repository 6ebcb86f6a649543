/*
 * Shows the home-screen popup banner once it is reported that the driver has no running order,
 * either by a direct call or by the registered broadcast. A host first calls prepareShow with a
 * Callback, which clears the cancel flag. notifyNoPendingOrder then requests popup data, and on
 * success performShow filters the items through parseData and shows one PopupDialogFragment
 * through the callback's fragment manager. All state lives in this singleton's fields, so
 * cancelShow drops the callback, dismisses any open dialog and makes later responses be ignored
 * until prepareShow runs again.
 */
package com.peltelin.driver.home.banner

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.ActivityService
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didi.sdk.foundation.tools.BroadcastUtil
import android.content.IntentFilter
import com.didi.sdk.business.core.home.api.HomeRequest
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.internal.PopupDialogFragment
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.home.main.MainActivity
import com.didi.sdk.business.core.home.model.BannerResponse
import com.peltelin.driver.util.EventTracker

object HomeBanner {
    private const val TAG = "HomeBanner -> "

    /**
     * Sent with every request; set to false only after a non-null response while the top activity
     * is showable, so failed requests keep it true.
     */
    private var isFirstLaunch = true
    private var sCallback: HomeBanner.Callback? = null
    /**
     * Checked before requesting and again in both response paths, so a response that arrives after
     * cancelShow shows nothing.
     */
    private var sCancelFlag = false
    /**
     * Non-null while a dialog is open, which stops performShow from opening a second one; the
     * dismiss listener clears it.
     */
    private var mRootFragment: PopupDialogFragment? = null

    private var mCheckPendingOrderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action_running_order_result") {
                val result: Int = intent.getIntExtra("param_running_order_result", 0)

                // A missing extra reads as 0, so it also counts as no pending order; any other
                // value leaves the banner unrequested.
                if (result == -1 || result == 0) {
                    notifyNoPendingOrder()
                }
            }
        }
    }

    /**
     * Runs once, on first access of the object; nothing in this object unregisters the receiver.
     */
    init {
        // 注册广播，接收当前是否有执行中的行程订单的结果
        BroadcastUtil.registerSystem(
            mCheckPendingOrderReceiver,
            IntentFilter("action_running_order_result")
        )
    }

    /**
     * 准备显示，指定展示弹窗的回调，之后供本类调用
     */
    @JvmStatic
    fun prepareShow(callback: HomeBanner.Callback?) {
        sCancelFlag = false
        sCallback = callback
    }

    @JvmStatic
    fun notifyNoPendingOrder() {
        if (sCancelFlag) {
            return
        }
        requestBannerInfo()
    }

    /**
     * 取消展示
     */
    @JvmStatic
    fun cancelShow() {
        sCancelFlag = true
        sCallback = null
        mRootFragment?.dismiss()
        mRootFragment = null
    }

    private fun requestBannerInfo() {
        HomeRequest.dIndexPopup(isFirstLaunch, object : NetRequestCallback<ArrayList<BannerResponse.Data>> {
            override fun onFailure(id: String?, response: BaseNetResponse) {
                // onFail is reported only while showing is still wanted and MainActivity is on
                // top.
                if (!sCancelFlag && sCallback != null && BaseRawActivity.getTopActivity() is MainActivity) {
                    sCallback!!.onFail()
                }

                val errMessage = response.errmsg //错误描述
                val noNetWorkMsg = ResourceUtils.getString(R.string.driver_sdk_local_err_network)
                // 网络不通时不上报
                if (noNetWorkMsg != errMessage) {
                    EventTracker.track("d_swan_popup", 2, null)
                }
            }

            override fun onSuccess(type: String?, responseData: ArrayList<BannerResponse.Data>?) {
                if (sCancelFlag) {
                    return
                }
                // If the data is null or the top activity is not showable, nothing is shown and
                // the next request still sends isFirstLaunch as true.
                if (responseData != null && ActivityService.getInstance().isShowable(BaseRawActivity.getTopActivity())) {
                    isFirstLaunch = false
                    performShow(responseData)
                }

            }
        })
    }

    private fun performShow(banners: ArrayList<BannerResponse.Data>) {
        if (sCallback == null) return
        mRootFragment?.let {
            if (it.isShowing()) {
                return
            }
        }

        // If filtering leaves nothing, no dialog opens and no callback method is called.
        val filteredBanners = parseData(banners).takeIf { it.isNotEmpty() }

        filteredBanners?.let {
            val fragment = PopupDialogFragment()
            fragment.setOnDismissListener(PopupDismissListener())
            // The callback's fragment manager must be non-null here, or the forced unwrap throws.
            fragment.show(sCallback!!.fragmentManager!!, it)
            sCallback!!.onSucceed()
            mRootFragment = fragment
        }
    }

    /**
     * 只保留有有效地址的图片或H5弹窗，并转换为弹窗数据
     */
    private fun parseData(banners: ArrayList<BannerResponse.Data>): List<PopupBannerItem> {
        val filterList: MutableList<BannerResponse.Data> = ArrayList()
        for (b in banners) {
            // Items of any other type, or whose URL is null or blank, are dropped.
            if ((b.type == "posterImage"
                        && !b.pic_url.isNullOrBlank())
                || (b.type == "h5"
                        && !b.displayH5Url.isNullOrBlank())) {
                filterList.add(b)
            }
        }

        return filterList.map {
            val type = if (it.type == "h5") {
                PopupBannerItem.Data.Type.H5
            } else {
                PopupBannerItem.Data.Type.IMAGE
            }
            // type is only H5 or IMAGE here; the H5_CUSTOM_WIDTH branch keeps the when exhaustive.
            val displayUrl = when (type) {
                PopupBannerItem.Data.Type.H5, PopupBannerItem.Data.Type.H5_CUSTOM_WIDTH ->
                    it.displayH5Url

                PopupBannerItem.Data.Type.IMAGE ->
                    it.pic_url
            }
            // The display ratio is clamped for every item, images included: 0 or below becomes
            // 1.33, 2.5 becomes 1.8, and 1.5 stays 1.5.
            PopupBannerItem(
                PopupBannerItem.Data(
                    it.id,
                    type,
                    displayUrl,
                    it.to_page_link,
                    it.logData,
                    if (it.h5DisplayRatio <= 0) {
                        1.33f
                    } else if (it.h5DisplayRatio > 1.8f) {
                        1.8f
                    } else {
                        it.h5DisplayRatio
                    },
                    it.impTracks,
                    it.clickTracks,
                    it.closeTracks
                )
            )
        }
    }

    private class PopupDismissListener : PopupDialogFragment.OnDismissListener {
        override fun onDismiss() {
            // Clearing mRootFragment after notifying lets the next performShow open a new dialog.
            sCallback?.onDismiss()
            mRootFragment = null
        }
    }

    /**
     * Supplied through prepareShow; fragmentManager is used to show the dialog, and context is not
     * read in this object.
     */
    interface Callback {
        fun onSucceed()
        fun onDismiss()
        fun onFail()
        val context: Context
        val fragmentManager: FragmentManager?
    }
}
