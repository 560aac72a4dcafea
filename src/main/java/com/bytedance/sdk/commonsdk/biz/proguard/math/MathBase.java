package com.bytedance.sdk.commonsdk.biz.proguard.math;

/**
 * The math helpers MathUtils hands on.
 */
public class MathBase {

    public static int sign(long value) {
        return Long.signum(value);
    }

    public static int abs(int value) {
        return Math.abs(value);
    }

    /**
     * Rounds half up; NaN cannot be rounded.
     */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(value);
    }

    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
