package com.didi.sdk.store;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteUtils {

    /**
     * One shared buffer backs every call, so the conversions are synchronized.
     */
    private static ByteBuffer BUFFER = ByteBuffer.allocate(Long.BYTES);

    public static synchronized byte[] toBytes(long x) {
        BUFFER.putLong(0, x);
        // Returns a copy of the shared backing array, so the next toBytes call leaves bytes
        // handed out before as they were.
        return BUFFER.array().clone();
    }

    public static synchronized long toLong(byte[] bytes) {
        ((Buffer) BUFFER).clear();
        // Input longer than 8 bytes throws BufferOverflowException; shorter input makes getLong
        // throw BufferUnderflowException.
        BUFFER.put(bytes, 0, bytes.length);
        ((Buffer) BUFFER).flip();
        return BUFFER.getLong();
    }

}
