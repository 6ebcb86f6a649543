/*
 * Defines a memory cache contract mapping string keys to string values, with a replaceable config.
 */
package com.didi.casper.core.loader

import com.didi.casper.core.config.CACasperCacheConfig

interface CALoaderMemoryCacheProtocol {

    /**
     * Declared var, so implementers must provide a setter.
     */
    var config: CACasperCacheConfig

    fun size(): Int

    /**
     * 保存数据
     */
    fun save(key: String, value: String)

    /**
     * 删除数据
     */
    fun remove(key: String)


    /**
     * 取数据
     */
    fun get(key: String): String?


    /**
     * 清理缓存
     */
    fun clear()

}
