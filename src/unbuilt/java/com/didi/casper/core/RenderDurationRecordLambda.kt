/*
 * Keeps the longest render duration seen across calls in a shared LongRef and stores the running
 * maximum for each card.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Ref

internal class RenderDurationRecordLambda(private val maxRenderTime: Ref.LongRef,
                                 private val sdkRenderDurationParams: MutableMap<CACasperCardModel, Long>) :
    (CACasperCardModel, Long) -> Unit {
    override fun invoke(cardModel: CACasperCardModel, renderDuration: Long) {
        maxRenderTime.element = Math.max(maxRenderTime.element, renderDuration)
        // Each card gets the maximum so far, not its own duration: durations 30 then 20 store 30
        // for both cards.
        sdkRenderDurationParams[cardModel] = maxRenderTime.element
    }
}
