/*
 * Supplies a value for an animated property at a given frame. The value stays constant unless a
 * subclass overrides getCurrentValue. getValue packs the frame data into one FrameInfo held in a
 * field and passes it on, so every call receives the same FrameInfo instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public class ValueCallback2<T> {
    public T value = null;
    public final FrameInfo<T> frameInfo = new FrameInfo<>();

    public ValueCallback2() {
    }

    public ValueCallback2(T staticValue) {
        this.value = staticValue;
    }

    /**
     * Accepts a keyframe animation but keeps nothing from it.
     */
    public final void setKeyframes(BaseKeyframeAnimation<?, ?> baseKeyframeAnimation) {
    }

    public final T getValue(
            float frameValue,
            float indexValue,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float epsilon,
            float interpolatedKeyframeProgress) {
        return getCurrentValue(
                frameInfo.configure(
                        frameValue,
                        indexValue,
                        startValue,
                        endValue,
                        linearKeyframeProgress,
                        epsilon,
                        interpolatedKeyframeProgress));
    }

    /**
     * By default returns the stored value, which is null after the no-argument constructor.
     * Subclasses can override this to compute a value from the frame info.
     */
    public T getCurrentValue(FrameInfo<T> frameInfo) {
        return value;
    }
}
