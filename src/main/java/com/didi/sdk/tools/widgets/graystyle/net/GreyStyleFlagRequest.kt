/*
 * Asks whether grey style is needed and answers through one of the two Callback methods.
 */
package com.didi.sdk.tools.widgets.graystyle.net

interface GreyStyleFlagRequest {
    interface Callback {
        fun onNeedApplyGreyStyle()
        fun onNoNeedApplyGreyStyle()
    }

    fun request(callback: Callback)
}
