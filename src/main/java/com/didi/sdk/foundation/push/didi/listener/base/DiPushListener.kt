package com.didi.sdk.foundation.push.didi.listener.base

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/** A push handler the push centre loads as a provider and registers for its message type. */
@ServiceProviderInterface
interface DiPushListener
