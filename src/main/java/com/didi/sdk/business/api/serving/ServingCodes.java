/*
 * The code set is sparse, running from 1 to 2011 with gaps such as 3, 6 and 9. Its last value,
 * 2011, equals ServingResults.RESULT_2011.
 */
package com.didi.sdk.business.api.serving;

/**
 * 服务页面需要的标准参数之一，不同参数代表页面的状态不同
 */
public interface ServingCodes {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_2011 = 2011;
}
