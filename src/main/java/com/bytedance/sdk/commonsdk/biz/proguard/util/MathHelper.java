package com.bytedance.sdk.commonsdk.biz.proguard.util;

/** Interpolation arithmetic of the animations. */
public final class MathHelper {

    private MathHelper() {
    }

    /** (end - start) * factor + offset: with offset = start, the value at factor between the ends. */
    public static float scaleAndOffset(float end, float start, float factor, float offset) {
        return (end - start) * factor + offset;
    }
}
