/*
 * Integer result codes for the serving page. RESULT_2011 shares its value with
 * ServingCodes.CODE_2011, and RESULT_MINUS_2 is the only negative value.
 */
package com.didi.sdk.business.api.serving;

public interface ServingResults {
    /**
     * 服务订单正常结果
     */
    public static final int  RESULT_1 = 1;
    /**
     * 服务订单退单结果
     */
    public static final int RESULT_2 = 2;
    /**
     * 服务乘客不评价（返回未评价页面）
     */
    public static final int RESULT_4 = 4;
    public static final int RESULT_1025 = 1025;
    /**
     * 服务乘客跳转车服务网页
     */
    public static final int RESULT_2011 = 2011;
    public static final int RESULT_MINUS_2 = -2;

}
