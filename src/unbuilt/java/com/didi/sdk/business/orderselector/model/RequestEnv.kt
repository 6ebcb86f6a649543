/*
 * Immutable pairing of a RequestScene with an OperationType, both fixed at construction.
 */
package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.orderselector.constants.OperationType
import com.didi.sdk.business.orderselector.constants.RequestScene

class RequestEnv(val requestScene: RequestScene,
                 val operationType: OperationType)
