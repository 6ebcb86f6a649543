/*
 * Describes a procedure created at run time from one name, which it returns as its name, SDK name
 * and flow name. It carries no service registration, and it reports results under id -1 and errors
 * under id -2.
 */
package com.didi.greatwall.frame.component.procedure;

public class DynamicProcedure extends BaseProcedure {

    private final String name;

    public DynamicProcedure(String name) {
        this.name = name;
    }

    @Override
    protected String getResultId() {
        return "-1";
    }

    @Override
    protected String getReportId() {
        return "-2";
    }

    @Override
    public String getSdkName() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFlowName() {
        return name;
    }
}
