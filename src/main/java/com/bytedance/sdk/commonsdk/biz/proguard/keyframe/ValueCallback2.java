/*
 * Supplies an animated value: computeValue packs the keyframe inputs into the single shared
 * frameState and passes it to getValue. By default getValue ignores that state and returns the
 * stored value. Because getValue is public and not final, a subclass can derive its result from
 * the frame state instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

import com.bytedance.sdk.commonsdk.biz.proguard.animation5.AnimationFrame;

public class ValueCallback2<T> {
    public T value;
    public final FrameState<T> frameState = new FrameState<>();

    public ValueCallback2() {
        // A null value is what getValue returns until value is assigned.
        this.value = null;
    }

    public ValueCallback2(T staticValue) {
        this.value = staticValue;
    }

    public T getValue(FrameState<T> frameState) {
        return value;
    }

    public final T computeValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyProgress, float interpolatedKeyProgress, float overallProgress) {
        return getValue(frameState.update(startFrame, endFrame, startValue, endValue, linearKeyProgress, interpolatedKeyProgress, overallProgress));
    }


    public final void setFrameState(AnimationFrame<?, ?> animationFrame) {

    }

}
