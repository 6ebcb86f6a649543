/*
 * Creates render engines by reflection, logging errors and returning null for a null receiver or a
 * failed instantiation.
 */
package com.didi.casper.core.render

import com.didi.casper.core.base.protocol.CALogger

fun Class<*>?.newRenderEngineInstance(): CARenderEngineProtocol? =
    runCatching {
        this?.newInstance() as? CARenderEngineProtocol
    }.onFailure {
        CALogger.logException(it)
    }.getOrNull()
