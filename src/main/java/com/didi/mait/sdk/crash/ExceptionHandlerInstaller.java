/*
 * Installs a new ExceptionHandler as the process-wide default uncaught-exception handler.
 */
package com.didi.mait.sdk.crash;

public class ExceptionHandlerInstaller {


    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
    }
}
