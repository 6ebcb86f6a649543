/*
 * Registers the CARFACE_SDK_PROCEDURE procedure, whose name and SDK name both equal its alias, for
 * the "carFace" flow. Through BaseProcedure, results are reported under id 5 and error reports
 * under id 6.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(alias = "CARFACE_SDK_PROCEDURE", value = Procedure.class)
public class CarFaceProcedure extends BaseProcedure {

    @Override
    protected String getResultId() {
        return "5";
    }

    @Override
    protected String getReportId() {
        return "6";
    }

    @Override
    public String getName() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getSdkName() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getFlowName() {
        return "carFace";
    }
}
