/*
 * Defines bit flags 1, 2, 4 and 1024, each a distinct power of two, so they can be combined into
 * one int with bitwise OR.
 */
package com.didi.sdk.business.core.home.util;

public interface CommonFlags {
    /**
     * 状态修改: 修改action
     */
    int flagChangeAction = 1;
    /**
     * 状态修改：返回主页
     */
    int flagBackToHome = 2;
    /**
     * 状态修改：告知接口不要修改图标
     */
    int flagKeepIcon = 4;

    /**
     * 冗余标示符，用于最高位的冗余，可放在状态流程等变量的传递中，但需要保证其确定无效后去掉
     */
    int flagHighBit = 1024;
}
