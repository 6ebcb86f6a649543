/*
 * Contract for a sink that receives each finished log message.
 */
package com.didi.unifylogin.base.log;

public interface LogPrinter {

    void print(String logMsg);
}
