package com.didi.mait.sdk.ninetyfourudslslh.ninetyfourryntxib;

public interface CrashDetector {
    /**
     * True when the previous app session ended without a clean exit.
     */
    boolean isLastCrashed();
}
