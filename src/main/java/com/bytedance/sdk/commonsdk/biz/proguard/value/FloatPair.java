/*
 * Immutable width and height pair. For width 3 and height 4.5, toString gives "3.0x4.5".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.value;

public class FloatPair {
    public final float width;
    public final float height;

    public FloatPair(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
