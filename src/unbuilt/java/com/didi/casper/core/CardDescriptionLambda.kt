/*
 * Formats a card's key and whether its view is set; a null card reads "null view is not null:
 * false".
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

internal val CardDescriptionLambda = { card: CACasperCardModel? ->
    "${card?.cardKey} view is not null: ${card?.view != null}"
}
