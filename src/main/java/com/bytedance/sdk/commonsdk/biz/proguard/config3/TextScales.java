/*
 * Holds a fixed table of four text scale factors, from 0.82 up to 1.24.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config3;

public final class TextScales {
    public static final Float[] SCALES;

    static {
        new TextScales();
        SCALES = new Float[]{0.82f, 1.0f, 1.12f, 1.24f};
    }
}
