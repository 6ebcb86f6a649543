/*
 * Passes the given law list to the login facade's config API through a static method that Java can
 * call.
 */
package com.didi.sdk.foundation.passport.sdk.action

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.LoginFacade

/**
 * 各Flavor登录相关的特殊化处理
 */
class FlavorPassportAction {

    companion object {

        @JvmStatic
        fun refreshLawUrls(laws:List<ILoginConfigApi.Law>) {
            LoginFacade.getConfigApi().setLaws(laws)
        }
    }

}
