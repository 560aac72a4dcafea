package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import java.math.BigDecimal;

/**
 * 高精度十进制数学运算工具
 */
public class DecimalMath {

    /**
     * 使用 BigDecimal 进行高精度加法运算
     * @param x 第一个数
     * @param y 第二个数
     * @return x + y 的结果（字符串格式）
     */
    public static String addDecimals(String x, String y) {
        // Non-numeric input throws NumberFormatException. The sum keeps the larger scale, e.g.
        // "1.50" + "2" gives "3.50".
        BigDecimal xDecimal = new BigDecimal(x);
        BigDecimal yDecimal = new BigDecimal(y);
        BigDecimal sum = xDecimal.add(yDecimal);
        return sum.toString();
    }
}
