/*
 * Holds per-frame interpolation inputs, but update ignores every argument and returns the same
 * instance unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

public class FrameState<T> {
    public FrameState<T> update(float startFrame, float endFrame, T startValue, T endValue, float linearKeyProgress, float interpolatedKeyProgress, float overallProgress) {
        return this;
    }
}
