/*
 * Static predicates over integer status codes. The class holds no state and cannot be
 * instantiated, so each check is a plain comparison on the value passed in.
 */
package com.didi.safety.god.util;

/**
 * 状态校验集合类
 */
public class StatusChecks {

    private StatusChecks() {
    }

    /**
     * 校验是否为终态状态
     */
    public static boolean isTerminalStatus(int status) {
        return status == 3
                || status == 5
                || status == 4
                ;
    }

    /**
     * 状态是否为3
     */
    public static boolean isStatus3(int status) {
        return status == 3;
    }

    /**
     * 是否为合法状态
     */
    public static boolean isValidStatus(int status) {
        // The range is inclusive, so 1 and 8 pass while 0 and 9 fail.
        return status >= 1 && status <= 8;
    }

    /**
     * 是否为特殊的status
     */
    public static boolean isSpecialStatus(int status) {
        // 88 counts here even though isValidStatus rejects it.
        return status == 8
                || status == 88;
    }

    /**
     * 是否已知的status
     */
    public static boolean isKnownStatus(int status) {
        // Status 5 is not in this list, though isTerminalStatus accepts it.
        return status == 1
                || status == 3
                || status == 6
                || status == 8
                || status == 2
                || status == 4
                || status == 7
                ;
    }
}
