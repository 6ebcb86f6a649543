/*
 * Describes one flow step as two ways to report its outcome, plus a name, an SDK name and a flow
 * name.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;

public interface Procedure {

    void report(ProcedureResult procedureResult);

    void report(int errNo, JSONObject errObj);

    String getName();

    String getSdkName();

    String getFlowName();
}
