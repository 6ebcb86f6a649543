package com.didi.sdk.foundation.storage

/**
 * KVStorage 工厂实现
 */
interface KVStorageFactoryI {
    /**
     * create 一个 KVStorage
     * @param name 存储名称，不同模块不要使用相同的名称。
     */
    fun create(name: String): KVStorage
}
