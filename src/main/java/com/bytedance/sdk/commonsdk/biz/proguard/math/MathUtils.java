/*
 * Static math helpers that pass straight through to MathBase, plus pi and e constants.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.math;

import kotlin.SinceKotlin;

public final class MathUtils extends MathBase {
    public static final double PI = 3.141592653589793;
    public static final double E = 2.718281828459045;

    private MathUtils() {
    }

    /**
     * Returns MathBase's sign for a long value.
     */
    public static final int sign(long value) {
        return MathBase.sign(value);
    }

    public static final int abs(int value) {
        return MathBase.abs(value);
    }

    @SinceKotlin(version = "1.2")
    public static final int roundToInt(double value) {
        return MathBase.roundToInt(value);
    }

    @SinceKotlin(version = "1.2")
    public static final long roundToLong(double value) {
        return MathBase.roundToLong(value);
    }
}
