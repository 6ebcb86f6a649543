/*
 * Loads a binary resource by path, either as is or using a caller-supplied key.
 */
package com.didi.map.core;

public interface BinaryResourceReader {
    byte[] load(String resourcePath);
    byte[] loadWithKey(String resourcePath, byte[] decryptionKey);
}
