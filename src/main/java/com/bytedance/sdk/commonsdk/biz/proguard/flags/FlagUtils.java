/*
 * Bit-mask helpers that test whether a flags int shares any set bit with a mask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.flags;

public class FlagUtils {
    public static final int FLAG_ALL = 0x7FFFFFFF;  // 除符号位外所有位都为1
    public static final int FLAG_ONE = 0x00000001;  // 仅第一位为1
    
    // 判断flags中是否含有flag中的任一位
    public static boolean hasFlag(int flags, int flag) {
        // Any overlap counts: flags 6 and flag 3 give 6 & 3 = 2, so the result is true, while flag
        // 0 always gives false.
        return (flags & flag) != 0;
    }
    
    // 检查第一位Flag是否开启
    public static boolean isFirstFlagSet(int flags) {
        return hasFlag(flags, FLAG_ONE);
    }
}
