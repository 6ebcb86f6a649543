/*
 * Registers the FACE_SDK_PROCEDURE procedure for the "face" flow. Its name is "FACE", which
 * differs from its SDK name and alias. Through BaseProcedure, results are reported under id 7 and
 * error reports under id 8.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(alias = "FACE_SDK_PROCEDURE", value = Procedure.class)
public class FaceProcedure extends BaseProcedure {

    @Override
    protected String getResultId() {
        return "7";
    }

    @Override
    protected String getReportId() {
        return "8";
    }

    @Override
    public String getName() {
        return "FACE";
    }

    @Override
    public String getSdkName() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getFlowName() {
        return "face";
    }
}
