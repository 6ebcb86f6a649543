package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import kotlin.jvm.internal.Ref

/**
 * Records the first batch render start time and returns the stored start time.
 */
internal class RenderStartTimeLambda(private val renderStartTime: Ref.LongRef) :
    (CACasperCardModel, Long) -> Long {
    override fun invoke(card: CACasperCardModel, batchRenderStartTime : Long): Long {
        // Zero means unset, so only the first batch start is kept; a real start of 0 would be
        // overwritten.
        if (renderStartTime.element == 0L) {
            renderStartTime.element = batchRenderStartTime
        }
        return renderStartTime.element
    }
}
