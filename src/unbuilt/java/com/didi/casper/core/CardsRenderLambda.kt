package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel
import com.didi.casper.core.util.CACasperViewUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a view for every card that has none yet; yields null when there are no cards.
 */
private class CardsRenderLambda(
    private val manager: CACasperManager,
    private val cards: List<CACasperCardModel?>?
) : suspend CoroutineScope.() -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Null cards list yields null; otherwise Unit after visiting every card.
        return cards?.forEach { card ->
            if (card != null && card.view == null) {
                card.view = CACasperViewUtil.createView(
                    this@CardsRenderLambda.manager.context,
                    card
                )
            }
        }
    }
}
