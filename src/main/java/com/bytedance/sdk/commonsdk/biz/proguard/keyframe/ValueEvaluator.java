/*
 * Contract for computing a value of type T from a frame state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

public interface ValueEvaluator<T> {
    T evaluate(FrameState<T> frameState);
}
