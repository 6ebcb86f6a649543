/*
 * Saves or deletes binary resources by path, and can also save with a supplied key.
 */
package com.didi.map.core;

public interface BinaryResourceWriter {
    void save(String resourcePath);
    void saveWithKey(String resourcePath, byte[] encryptionKey);
    void delete(String resourcePath);
}
