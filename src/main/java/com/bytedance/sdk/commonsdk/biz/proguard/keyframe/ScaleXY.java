/*
 * Mutable pair of horizontal and vertical scale factors; the no-arg constructor gives 1 by 1, and
 * toString prints forms such as 2.0x0.5.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

public class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY() {
        scaleX = 1f;
        scaleY = 1f;
    }

    public ScaleXY(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    @Override
    public String toString() {
        return scaleX + "x" + scaleY;
    }
}
