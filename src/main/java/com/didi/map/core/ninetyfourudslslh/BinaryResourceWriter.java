package com.didi.map.core.ninetyfourudslslh;

public interface BinaryResourceWriter {
    void save(String resourcePath);
    void saveWithKey(String resourcePath, byte[] encryptionKey);
    void delete(String resourcePath);
}
