/*
 * SPI contract for a push listener that declares one message type it wants and receives that
 * message as a raw string, possibly throwing.
 */
package com.didi.sdk.business.api.push

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface CommonDiPushListener {
    /**
     * 是否监听这个消息类型的消息
     */
    fun getTargetMsgType(): Int

    /**
     * 接收到感兴趣的消息
     * @param msg 消息对象
     */
    @Throws(Throwable::class)
    fun onReceived(msg: String?)
}
