/*
 * Implements both Procedure reporting methods on top of LogReporter, and subclasses only supply
 * the two event ids. A full ProcedureResult is serialized to JSON and sent under the result id. An
 * error code plus an optional JSON object is sent under the report id.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didi.greatwall.frame.http.data.ProcedureResult;
import com.didi.greatwall.frame.report.LogReporter;
import com.didichuxing.dfbasesdk.utils.JsonUtils;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseProcedure implements Procedure {

    protected abstract String getResultId();

    protected abstract String getReportId();

    @Override
    public void report(ProcedureResult result) {
        LogReporter.getInstance()
                .report(getResultId(),
                        Collections.singletonMap("ProcedureResult", JsonUtils.toJson(result)));
    }

    @Override
    public void report(int errNo, JSONObject errObj) {
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("code", errNo);
        // A null errObj is sent as an empty string, so the "result" key is always present.
        map.put("result", errObj != null ? errObj.toString() : "");
        LogReporter.getInstance().report(getReportId(), map);
    }
}
