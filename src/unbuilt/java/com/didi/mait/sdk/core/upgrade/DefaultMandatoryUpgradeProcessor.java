/*
 * Handles a mandatory upgrade by optionally reporting a relaunch event, logging, and restarting
 * the app through AppRelauncher with the SDK context, then returning true.
 */
package com.didi.mait.sdk.core.upgrade;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.report.MaitEvents;
import com.didi.mait.sdk.util.AppRelauncher;
import com.didi.mait.sdk.util.MaitLogger;

public class DefaultMandatoryUpgradeProcessor implements MandatoryUpgradeProcessor {

    private static final String TAG = "DefaultMandatoryUpgradeProcessor";

    @Override
    public boolean process(String appId, int dumpedUpdateMode) {
        // Only mode 1 emits the relaunch tracking event; the relaunch itself happens for every
        // mode.
        if (dumpedUpdateMode == 1) {
            MaitEvents.reportRelaunch(appId);
        }

        MaitLogger.log(TAG, "** install finish, need force upgrade, relaunch App!!!");

        AppRelauncher.relaunch(Mait.getContext());

        return true;
    }
}
