/*
 * Tears down WebViews so that they stop playing media and detach from the view tree before they
 * are destroyed. destroyFusionWebView runs the plain WebView teardown first and then calls the
 * FusionWebView's own onDestroy. Both methods return true when given a view and false for null,
 * and they do not check whether the teardown succeeded.
 */
package com.didi.sdk.foundation.hybrid.utils

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {

    companion object {
        /**
         * 销毁WebView
         *
         * @param view WebView
         * @return 是否销毁成功
         */
        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            if (view != null) {
                // 暂停页面中的音频和视频
                view.loadUrl("javascript:(function(){" +
                        "Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});" +
                        "})();")

                // 标记为失去焦点
                view.clearFocus()
                // 清除WebView的父View
                if (view.parent != null && view.parent is ViewGroup) {
                    ((view.parent) as ViewGroup).removeView(view)
                }
                // Detaching and clearing child views happen before destroy(), because a WebView
                // must not be used once it is destroyed.
                view.removeAllViews()
                view.destroy()
                return true
            }
            // A null view does nothing and returns false.
            return false
        }

        /**
         * 销毁FusionWebView
         *
         * @param view WebView
         * @return 是否销毁成功
         */
        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            if (view != null) {
                // 先按普通WebView销毁
                destroyWebView(view)
                // This runs after destroyWebView, so onDestroy acts on a view that is already
                // detached and destroyed.
                view.onDestroy()
                return true
            }
            return false
        }
    }
}
