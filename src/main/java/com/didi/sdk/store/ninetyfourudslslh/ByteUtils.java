package com.didi.sdk.store.ninetyfourudslslh;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteUtils {

    /**
     * One shared buffer backs every call, so this class is not safe across threads.
     */
    private static ByteBuffer BUFFER = ByteBuffer.allocate(Long.BYTES);

    public static byte[] toBytes(long x) {
        BUFFER.putLong(0, x);
        // Returns the shared backing array itself, so the next toBytes call overwrites bytes
        // handed out before.
        return BUFFER.array();
    }

    public static long toLong(byte[] bytes) {
        ((Buffer) BUFFER).clear();
        // Input longer than 8 bytes throws BufferOverflowException; shorter input makes getLong
        // throw BufferUnderflowException.
        BUFFER.put(bytes, 0, bytes.length);
        ((Buffer) BUFFER).flip();
        return BUFFER.getLong();
    }

}
