package com.didichuxing.foundation.rpc.annotation;

/**
 * Stand-in for the outside RPC SDK's thread choice: the thread a request's result is handed to
 * the caller on.
 */
public enum ThreadType {
    /** The main (UI) thread. */
    MAIN,
    /** The thread the result arrived on, off the main thread. */
    WORKER
}
