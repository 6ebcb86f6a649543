/*
 * Serves as the SDK entry point: it keeps the config and passes handler and render-engine
 * registration and lookup on to CAHandlerFactory.
 */
package com.didi.casper.core.engine

import com.didi.casper.core.config.CACasperConfig
import com.didi.casper.core.render.CARenderEngineProtocol
import com.didi.casper.core.render.newRenderEngineInstance

object CACasperSDKEngine {

    private lateinit var config: CACasperConfig

    fun initSDKEnvironmentWithConfig(cfg: CACasperConfig) {
        config = cfg
    }

    fun registerRenderEngine(
        engineName: String,
        renderEngineClazz: Class<out CARenderEngineProtocol>
    ) = CAHandlerFactory.registerRenderEngine(engineName, renderEngineClazz)

    /**
     * Makes a new instance on each call, and returns null if the name is unregistered or
     * instantiation fails.
     */
    fun getRenderEngineInstance(engineName: String): CARenderEngineProtocol? =
        CAHandlerFactory.classForEngineName(engineName).newRenderEngineInstance()

    fun registerHandler(handler: Any, protocol: Class<*>) =
        CAHandlerFactory.registerHandler(handler, protocol)

    fun handlerForProtocol(protocol: Class<*>): Any? =
        CAHandlerFactory.handlerForProtocol(protocol)

    /**
     * Throws UninitializedPropertyAccessException if initSDKEnvironmentWithConfig has not been
     * called first.
     */
    fun getCACasperConfig(): CACasperConfig = config

}
