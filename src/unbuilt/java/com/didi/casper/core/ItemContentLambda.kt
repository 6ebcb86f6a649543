/*
 * Wraps a card-to-string function as a class instance; invoke passes each card, null included,
 * straight to that block.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

private class ItemContentLambda(private val itemContentBlock: (CACasperCardModel?) -> String) :
    (CACasperCardModel?) -> String {
    override fun invoke(card : CACasperCardModel?): String {
        return itemContentBlock(card)
    }
}
