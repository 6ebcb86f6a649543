/*
 * Single-method contract for acting on a mandatory upgrade of one app id, returning a boolean.
 */
package com.didi.mait.sdk.core.upgrade;

public interface MandatoryUpgradeProcessor {

    boolean process(String appId, int dumpedUpdateMode);
}
