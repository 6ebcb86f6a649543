/*
 * Service-provider contract that receives third-party push messages and their clicks as JSON text.
 */
package com.didi.sdk.foundation.push.thirdparty

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface ThirdPartyPushListener {

    fun onReceived(msgJsonStr: String): Boolean

    fun onClick(msgJsonStr: String)
}
