/*
 * Float helpers: a shared Random, a closeness test against one, a rational atan2 approximation and
 * a clamp.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.mathutil;

import java.util.Random;

public final class MathUtils {

    public static Random random = new Random();

    public static boolean isNearlyOne(float value, float other) {
        return Math.abs(value - 1.0f) <= 0.000001f;
    }

    /**
     * Fast approximation of {@link Math#atan2(double, double)}.
     */
    public static float atan2(float y, float x) {
        // With x zero the angle is plus or minus half pi by the sign of y, and 0 at the origin.
        if (x == 0.0f) {
            if (y > 0.0f) {
                return 1.5707964f;
            }
            if (y == 0.0f) {
                return 0.0f;
            }
            return -1.5707964f;
        }
        float ratio = y / x;
        float abs = Math.abs(ratio);
        float pi = 3.1415927f;
        // Below slope one the ratio is used directly; a negative x shifts the result by pi,
        // subtracting it when y is negative, to reach the left quadrants.
        if (abs < 1.0f) {
            float result = ratio / (0.28f * ratio * ratio + 1.0f);
            return x < 0.0f ? result + (y < 0.0f ? -3.1415927f : pi) : result;
        }
        // Steep case, for example atan2(1, 1): 1.5707964 - 1/1.28 = 0.7896, near the exact 0.7854.
        float result = 1.5707964f - ratio / (ratio * ratio + 0.28f);
        return y < 0.0f ? result - 3.1415927f : result;
    }

    public static float clamp(float value, float lower, float upper) {
        if (value < lower) {
            return lower;
        }
        if (value > upper) {
            return upper;
        }
        return value;
    }
}
