/*
 * Implements DynamicBridge.BridgeDelegate by routing each bridge call to an app service. Toggle
 * lookups go to ToggleService, system and user info come from HybridInfoHelper, events go to
 * ErrorReporter, links go to SchemeRouter or WebPageLauncher, and messages go to ToastManager.
 */
package com.peltelin.driver.dynamic

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.didi.hummer.core.engine.base.ICallback
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.WebPageLauncher
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.hybrid.HybridInfoHelper
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.SchemeRouter
import com.lorretro.libdynamic.bridge.DynamicBridge

class BridgeDelegate : DynamicBridge.BridgeDelegate{

    companion object {

        private const val TYPE_COMPLETED_TOAST = 0

        private const val TYPE_ERROR_TOAST = 1

        /**
         * onToastShow compares the incoming type against this value, 2, to pick the info toast
         * style.
         */
        private var TYPE_INFO_TOAST = 2
    }

    override fun getApollo(apolloName: String?, defaultStatus: Boolean): Boolean {
        // A null toggle name returns defaultStatus without asking ToggleService.
        return apolloName?.let {
            ToggleService.getInstance().getToggle(it).allow()
        } ?: defaultStatus
    }

    override fun getSystemInfo(): Map<String, Any?>? {
        return HybridInfoHelper.getSystemInfo() as Map<String, Any?>?
    }

    override fun getUserInfo(context: Context?): Map<String, Any?>? {
        // Returns null whenever the context is not an Activity, for example an application
        // context.
        return (context as? Activity)?.let { HybridInfoHelper.getUserInfo(it, null) as Map<String, Any?>? }
    }

    override fun getApolloStringParam(
        apolloName: String?,
        paramKey: String?,
        defaultExperimentValue: String
    ): String? {
        // A null apolloName returns null rather than defaultExperimentValue; that default only
        // applies inside getParam.
        return apolloName?.let { ToggleService.getInstance().getToggle(apolloName).getExperiment().getParam(paramKey, defaultExperimentValue) }
    }

    override fun onEventTrack(eventId: String?, map: Map<*, *>?) {
        // Because of type erasure, this cast only checks that map is a Map; its key and value
        // types are not verified.
        ErrorReporter.getInstance().trackEvent(eventId, map as? Map<String, Any>)
    }

    override fun onHandleScheme(context: Context?, scheme: String?) {
        if (scheme != null) {
            // Only http and https links open as web pages; every other scheme is passed to
            // SchemeRouter, and its result is ignored.
            if (!scheme.startsWith("https://") && !scheme.startsWith("http://")) {
                SchemeRouter.instance.shouldHandle(Uri.parse(scheme))
            } else {
                // Falls back to the context from ContextProviderService when the caller gives
                // none.
                WebPageLauncher.getInstance().openWebPage(context ?: ContextProviderService.getInstance().getContext(), scheme)
            }
        }
    }

    override fun onToastShow(context: Context?, type: Int, content: String?) {
        // The context is only used to decide whether to show anything; the toast itself does not
        // receive it.
        if (context != null && !TextUtil.isEmpty(content)) {
            // Type 2 shows an info toast, while 0, 1 and any other value show a plain toast.
            if (type == TYPE_INFO_TOAST) {
                ToastManager.getInstance().showInfoToast(content)
            } else {
                ToastManager.getInstance().showToast(content)
            }
        }
    }

    override fun startWebActivity(context: Context?, url: String?) {
        // Unlike onHandleScheme, this sends every URL to SchemeRouter, including http and https
        // ones.
        if (url != null) {
            SchemeRouter.instance.shouldHandle(Uri.parse(url))
        }
    }

    override fun onShareMiniProgram(context: Context?, jsonStr: String?) {
    }

    override fun onOpenAddressBook(
        context: Context?,
        callbackFunction: ICallback
    ) {
    }

    override fun onShareMoments(context: Context?, momentsUrl: String?) {
    }

    override fun onTripShare(context: Context?, shareParams: Map<*, *>?) {
    }
}
