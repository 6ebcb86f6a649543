package com.didi.map.core.ninetyfourudslslh;

public interface BinaryResourceReader {
    byte[] load(String resourcePath);
    byte[] loadWithKey(String resourcePath, byte[] decryptionKey);
}
