/*
 * Maps a non-null card model to its cardKey.
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

internal val CardKeyLambda = { it: CACasperCardModel -> it.cardKey }
