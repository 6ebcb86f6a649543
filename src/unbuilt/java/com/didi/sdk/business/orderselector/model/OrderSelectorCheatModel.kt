/*
 * Builds a cheat model that copies an optional BroadOrderCheatModel, then always sets cheatType to
 * 3.
 */
package com.didi.sdk.business.orderselector.model

import com.didi.sdk.business.broadorder.model.BroadOrderCheatModel

class OrderSelectorCheatModel(val cheatModel: BroadOrderCheatModel? = null) : BroadOrderCheatModel() {

    init {
        cheatModel?.let { copyFrom(it) }
        cheatType = 3
    }

}
