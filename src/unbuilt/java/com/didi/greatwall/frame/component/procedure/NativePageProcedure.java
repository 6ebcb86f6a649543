/*
 * Registers the NATIVE_PAGE_PROCEDURE procedure for the "native" flow, with name and SDK name
 * equal to its alias. Results are reported under id 14, and error reports go under id -2, which is
 * shared with other procedures.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(alias = "NATIVE_PAGE_PROCEDURE", value = Procedure.class)
public class NativePageProcedure extends BaseProcedure {

    @Override
    protected String getResultId() {
        return "14";
    }

    @Override
    protected String getReportId() {
        return "-2";
    }

    @Override
    public String getName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getSdkName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getFlowName() {
        return "native";
    }
}
