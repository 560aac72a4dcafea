/*
 * Frame data holder whose configure accepts frame and keyframe values and returns the same
 * instance for chaining, keeping no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.value;

public class FrameInfo<T> {
    public FrameInfo<T> configure(
            float frameValue,
            float indexValue,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float epsilon,
            float interpolatedKeyframeProgress) {
        return this;
    }
}
