/*
 * Registers the END_FLOW_PROCEDURE procedure for the "endFlow" flow, with name and SDK name equal
 * to its alias. Results are reported under id 15, and error reports go under id -2, the same id
 * other procedures use.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(alias = "END_FLOW_PROCEDURE", value = Procedure.class)
public class EndFlowProcedure extends BaseProcedure {

    @Override
    protected String getResultId() {
        return "15";
    }

    @Override
    protected String getReportId() {
        return "-2";
    }

    @Override
    public String getName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getSdkName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getFlowName() {
        return "endFlow";
    }
}
