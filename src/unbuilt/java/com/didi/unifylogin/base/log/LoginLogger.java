/*
 * Lazily created singleton, through the holder idiom, that prefixes each message with a tag and
 * forwards it to the printer from BaseConfig. Messages are dropped when no printer is set.
 */
package com.didi.unifylogin.base.log;

public final class LoginLogger {
    private LoginLogger() {
    }

    private static class Holder {
        private static final LoginLogger INSTANCE = new LoginLogger();
    }

    public static LoginLogger getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Synchronized so the printer gets one message at a time; the printer is looked up again on
     * each call.
     */
    public synchronized void log(String logMsg) {
        LogPrinter printer = com.didi.unifylogin.base.config.BaseConfig.getLogPrinter();
        if (printer != null) {
            printer.print("[ LoginSDK ] " + logMsg);
        }
    }
}
