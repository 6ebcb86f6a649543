/*
 * Sets up the Casper dynamic engine from a KfDynamicConfig. The steps run in a fixed sequence:
 * attach the engine, start Hummer, register four services under their protocol interface classes,
 * and then start asynchronous work. That work is a cache preload and, only when an application is
 * present, a foreground/background observer. The object keeps no state of its own, and all effects
 * go through CasperEngine, CacheLoader and BackgroundMonitor.
 */
package com.lorretro.libdynamic.casper.init

import android.util.SparseArray
import com.didi.casper.core.base.protocol.BaseFragmentProtocol
import com.didi.casper.core.base.protocol.CasperProtocol
import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.business.PreviewLoader
import com.didi.casper.core.CasperConfig
import com.didi.casper.core.config.NetConfig
import com.didi.casper.core.engine.CasperEngine
import com.didi.casper.core.fragment.FragmentService
import com.didi.casper.core.loader.cache.CacheLoader
import com.didi.casper.core.network.service.NetworkService
import com.didi.casper.hummermodule.HummerInitializer
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.casper.CasperConfigProtocol
import com.lorretro.libdynamic.casper.CasperFragmentService
import com.lorretro.libdynamic.casper.CasperHostProtocol
import com.lorretro.libdynamic.casper.CasperNetworkService
import com.lorretro.libdynamic.monitor.BackgroundMonitor
import com.lorretro.libdynamic.OnBackgroundObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CasperInitHelper {

    /**
     * A null casperInfo makes NetConfig get an empty host string. A null application still reaches
     * CasperConfig but skips the observer registration.
     */
    @JvmStatic
    fun init(config: KfDynamicConfig) {
        // casper引擎初始化
        CasperEngine.attach(CasperConfig(config.application, NetConfig(host = config.casperInfo?.casperHost
                ?: "")))
        // hummer引擎初始化
        HummerInitializer().init()
        // 服务注册
        // 全局配置服务
        CasperEngine.register(CasperHostProtocol(config), CasperProtocol::class.java)
        // 网络服务
        CasperEngine.register(CasperNetworkService(), NetworkService::class.java)
        // Fragment服务
        CasperEngine.register(CasperFragmentService(), FragmentService::class.java)
        // 配置服务
        CasperEngine.register(CasperConfigProtocol(config), BaseFragmentProtocol::class.java)

        // 缓存预加载
        GlobalScope.launch(Dispatchers.Main){
            // Runs in a GlobalScope coroutine on the main dispatcher, so init returns before the
            // preload ends, and the job is bound to no lifecycle.
            CacheLoader.preload()
        }

        // 前后台UI模块通知
        config.application?.let { app ->
            BackgroundMonitor.registerObserver(app, object : OnBackgroundObserver {
                override fun onActivityChanged(stack: SparseArray<String>, isBackground: Boolean) {
                    if (!isBackground) {// 回到前台
                        GlobalScope.launch(Dispatchers.Main) {
                        }
                    }
                }
            })
        }
    }

    /**
     * 卡片预览提前下载
     */
    private fun casperCardsPreviewDownload() {
        // Launched on the main dispatcher. The lambda passed to download builds a new default
        // CACasperPreviewRequestModel each time it is invoked.
        GlobalScope.launch(Dispatchers.Main) {
            PreviewLoader.download {
                CACasperPreviewRequestModel()
            }
        }
    }
}
