/*
 * Resolves a local JS file for a URL by checking an in-memory path, then a disk path, then
 * downloading. Each tier reports a tracking event built from the caller's params plus a type flag.
 * Both cache hits and downloads record the URL's path in JsCache, so later calls can be served
 * from memory.
 */
package com.didi.casper.core.loader

import com.didi.casper.core.base.protocol.CATracker
import com.didi.casper.core.base.util.isFileValid
import com.didi.casper.core.base.util.isPathValid
import com.didi.casper.core.engine.CasperEngine
import com.didi.casper.core.loader.cache.JsCache
import com.didi.casper.core.network.download.downloadCasperJs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object CACasperLoaderManger {

    /**
     * 对外提供的的公共拉取js方法
     * 缓存规则：内存->磁盘->网络
     */
    suspend fun loadJS(url: String?, trackParams: Map<String, Any?>? = null): File? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // With isForceDownload set, both cache tiers are skipped and every call downloads again.
        if (!CasperEngine.config.loaderConfig.isForceDownload) {
            val cacheFile = getJSFromCache(url, trackParams)
            if (cacheFile.isFileValid()) {
                return cacheFile
            }
        }

        CATracker.log("去下载 $trackParams")
        // Type 0 marks a cache miss here, while getJSFromCache reports 1 for a hit on either tier.
        trackDownloadCache(trackParams, 0)
        val downloadFile = downloadJS(url, trackParams)
        // Only a file that exists is recorded in the cache; a null from a failed download is
        // returned to the caller as null.
        if (downloadFile != null && downloadFile.exists()) {
            JsCache.put(url, downloadFile.absolutePath)
        }

        return downloadFile
    }

    /**
     * 根据url，拿到对应的缓存
     * 缓存规则：内存->磁盘
     */
    private fun getJSFromCache(
        url: String,
        trackParams: Map<String, Any?>? = null
    ): File? {
        val memoryPath = JsCache.memoryPath(url)
        if (memoryPath != null && memoryPath.isPathValid()) {
            trackDownloadCache(trackParams, 1)
            CATracker.log("使用内存缓存 $trackParams")
            return File(memoryPath)
        }

        val diskPath = JsCache.diskPath(url)
        if (diskPath != null && diskPath.isPathValid()) {
            trackDownloadCache(trackParams, 1)
            // Registers the disk path in memory so the next lookup for this URL stops at the
            // memory tier.
            JsCache.put(url, diskPath)
            CATracker.log("使用磁盘缓存 $trackParams")
            return File(diskPath)
        }

        return null
    }

    /**
     * 下载js文件并写入缓存
     *
     * @param url js文件的下载地址
     */
    private suspend fun downloadJS(
        url: String,
        trackParams: Map<String, Any?>? = null,
    ): File? {
        val downloadStartTime = System.currentTimeMillis()
        // recoverCatching turns a download failure into a success holding null, so mapCatching
        // still runs and returns null early. onFailure therefore only reports errors thrown while
        // saving, and getOrNull yields null for those.
        return withContext(Dispatchers.IO) {
            downloadCasperJs(url)
        }.onSuccess {
            val params = LinkedHashMap<String, Any?>()
            trackParams?.let {
                params.putAll(trackParams)
            }
            params["type"] = 1
            // A response without a body is logged with size 0.
            params["card_size"] = it.body?.size ?: 0
            params["duration"] = System.currentTimeMillis() - downloadStartTime
            CATracker.onCAEvent("tech_casper_monitor_file_download_result", params)
        }.recoverCatching {
            CATracker.log(Throwable("download error: ${it.message}"))
            val params = LinkedHashMap<String, Any?>()
            trackParams?.let {
                params.putAll(trackParams)
            }
            params["type"] = 0
            params["error_message"] = it.message
            CATracker.onCAEvent("tech_casper_monitor_file_download_result", params)
            null
        }.mapCatching { response ->
            // 包没下到，下面不再执行
            response ?: return@mapCatching null
            val unzipStartTime = System.currentTimeMillis()
            val file = JsCache.saveFile(url, response.body)
            val params = LinkedHashMap<String, Any?>()
            trackParams?.let {
                params.putAll(trackParams)
            }
            params["type"] = 1
            params["duration"] = System.currentTimeMillis() - unzipStartTime
            CATracker.onCAEvent("tech_casper_monitor_unzip_result", params)
            file
        }.onFailure {
            CATracker.log(Throwable("convert error: ${it.message}"))
            val params = LinkedHashMap<String, Any?>()
            trackParams?.let {
                params.putAll(trackParams)
            }
            params["type"] = 0
            params["error_message"] = it.message
            CATracker.onCAEvent("tech_casper_monitor_unzip_result", params)
        }.getOrNull()
    }

    /**
     * Copies the caller's params into a new map so the shared map is never modified; the type key
     * overwrites any type the caller passed.
     */
    private fun trackDownloadCache(commonParams: Map<String, Any?>?, type: Int) {
        val params = LinkedHashMap<String, Any?>()
        commonParams?.let {
            params.putAll(commonParams)
        }
        params["type"] = type
        CATracker.onCAEvent("tech_casper_monitor_download_cache", params)
    }
}
