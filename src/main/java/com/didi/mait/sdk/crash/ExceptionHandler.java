/*
 * Chains itself in front of the default uncaught-exception handler that was set when it was built.
 * Construction saves that handler and installs this instance in its place. Each uncaught exception
 * runs onCrash first, then the saved handler if there was one.
 */
package com.didi.mait.sdk.crash;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionHandler() {
        // 保存系统默认的异常处理器
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置默认的异常处理器为本实例
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        onCrash(t, e);
        // 调用系统默认的异常处理器
        if (defaultHandler != null) {
            // Forwarding keeps the earlier handler's crash behaviour after the local hook has run.
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void onCrash(Thread t, Throwable e) {
    }
}
