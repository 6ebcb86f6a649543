/*
 * Registers the H5_PAGE_PROCEDURE procedure for the "h5" flow, with name and SDK name equal to its
 * alias. Results are reported under id 13, and error reports go under id -2, which is shared with
 * other procedures.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(alias = "H5_PAGE_PROCEDURE", value = Procedure.class)
public class H5PageProcedure extends BaseProcedure {

    @Override
    protected String getResultId() {
        return "13";
    }

    @Override
    protected String getReportId() {
        return "-2";
    }

    @Override
    public String getName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getSdkName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getFlowName() {
        return "h5";
    }
}
