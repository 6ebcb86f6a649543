/*
 * Registers the OCR_SDK_PROCEDURE procedure for the "ocr" flow, with name and SDK name equal to
 * its alias. Through BaseProcedure, results are reported under id 11 and error reports under id
 * 12.
 */
package com.didi.greatwall.frame.component.procedure;

import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(alias = "OCR_SDK_PROCEDURE", value = Procedure.class)
public class OcrProcedure extends BaseProcedure {

    @Override
    protected String getResultId() {
        return "11";
    }

    @Override
    protected String getReportId() {
        return "12";
    }

    @Override
    public String getName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getSdkName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getFlowName() {
        return "ocr";
    }
}
