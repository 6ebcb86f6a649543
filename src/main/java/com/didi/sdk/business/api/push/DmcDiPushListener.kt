/*
 * SPI contract for a push listener that declares several target message types and receives each
 * matching message as a typed DmcMessage.
 */
package com.didi.sdk.business.api.push

import com.didi.sdk.business.api.dmc.model.DmcMessage
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface DmcDiPushListener<T> {
    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMessage<T>)

    fun getTargetMsgTypes():IntArray
}
