/*
 * Turns a possibly null card into its key text; a null card or null key yields "null".
 */
package com.didi.casper.core

import com.didi.casper.core.business.model.CACasperCardModel

internal val CardToStringLambda = { card: CACasperCardModel? -> card?.cardKey.toString() }
