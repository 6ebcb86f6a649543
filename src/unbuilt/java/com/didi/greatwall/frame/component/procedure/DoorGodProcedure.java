/*
 * Registers the DOORGOD_SDK_PROCEDURE procedure for the "doorGod" flow. Its name is "DOORGOD",
 * which differs from its SDK name and alias. Through BaseProcedure, results are reported under id
 * 9 and error reports under id 10.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(alias = "DOORGOD_SDK_PROCEDURE", value = Procedure.class)
public class DoorGodProcedure extends BaseProcedure {

    @Override
    protected String getResultId() {
        return "9";
    }

    @Override
    protected String getReportId() {
        return "10";
    }

    @Override
    public String getName() {
        return "DOORGOD";
    }

    @Override
    public String getSdkName() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getFlowName() {
        return "doorGod";
    }
}
