/*
 * Single-method contract reporting whether the previous app run ended in a crash.
 */
package com.didi.mait.sdk.crash;

public interface CrashDetector {
    boolean isLastCrashed();
}
