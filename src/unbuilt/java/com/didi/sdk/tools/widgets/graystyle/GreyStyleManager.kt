package com.didi.sdk.tools.widgets.graystyle

import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

object GreyStyleManager {
    /**
     * Applies the stored grey style flag and requests the current one from the server.
     * @param app: Application
     * @param requestCallback: request server for grey style flag
     * @param storeCallback: store grey style flag
     * @param whitePage: white page list, set on [NormalGreyStyleStrategy]; nothing is done if it is empty
     */
    fun init(app: Application,
             requestCallback: GreyStyleFlagRequest,
             storeCallback: GreyStyleFlagStorage,
             whitePage: List<String>) {
        // An empty white page list turns the feature off, with no styling and no request.
        if (whitePage.isEmpty()) {
            return
        }
        NormalGreyStyleStrategy.setWhitePage(whitePage)
        // The flag stored by an earlier request is used, so a new server answer only takes effect
        // on the next init.
        if (storeCallback.isNeedApplyGreyStyle()) {
            getGreyStyleStrategy().apply(app)
        }
        // The answer is only stored here; grey style is not applied or removed in this run.
        requestCallback.request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() {
                storeCallback.setNeedApplyGreyStyle(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                storeCallback.setNeedApplyGreyStyle(false)
            }
        })
    }

    private fun getGreyStyleStrategy(): GreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }
}
