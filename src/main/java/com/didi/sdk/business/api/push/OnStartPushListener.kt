/*
 * SPI callback fired when push starts; the flag tells implementers whether OPush is also down and
 * they should poll for messages.
 */
package com.didi.sdk.business.api.push

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface OnStartPushListener {

    /**
     * @param isOffline true: OPush也断掉了，业务方直接尝试轮询拉取消息，false：OPush还连着
     */
    fun onStartPush(isOffline: Boolean)
}
