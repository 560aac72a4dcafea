package com.bytedance.sdk.commonsdk.biz.proguard.animation5;

import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.Keyframe;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ValueCallback2;

import java.util.List;

/**
 * A value animated over keyframes: the overall progress (0..1, in value) picks the current
 * keyframe, and subclasses evaluate it at the keyframe's own (interpolated) progress. A value
 * callback may replace the evaluated value.
 */
public abstract class TimeSource {

    public final List<? extends Keyframe> keyframes;
    public ValueCallback2 valueCallback;
    /** The overall progress of the animation, 0..1. */
    public float value;

    public TimeSource(List<? extends Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    /** The value of the keyframe at progress f of that keyframe. */
    public abstract Object evaluate(Keyframe keyframe, float f);

    public void setProgress(float progress) {
        this.value = Math.max(0f, Math.min(1f, progress));
    }

    /** The keyframe the overall progress falls in (the last one past the end). */
    public Keyframe getCurrentKeyframe() {
        if (keyframes == null || keyframes.isEmpty()) {
            return null;
        }
        for (Keyframe keyframe : keyframes) {
            if (value >= keyframe.getStartProgress() && value < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return keyframes.get(keyframes.size() - 1);
    }

    /** The linear progress within the current keyframe, 0..1. */
    public float getLinearProgress() {
        Keyframe keyframe = getCurrentKeyframe();
        if (keyframe == null) {
            return 0f;
        }
        float start = keyframe.getStartProgress();
        float end = keyframe.getEndProgress();
        if (end <= start) {
            return 0f;
        }
        return (value - start) / (end - start);
    }

    /** The progress within the current keyframe after its interpolator. */
    public float getProgress() {
        Keyframe keyframe = getCurrentKeyframe();
        float linear = getLinearProgress();
        if (keyframe == null || keyframe.interpolator == null) {
            return linear;
        }
        return keyframe.interpolator.getInterpolation(linear);
    }

    /** The animated value now, or null without keyframes. */
    public Object getValue() {
        Keyframe keyframe = getCurrentKeyframe();
        return keyframe == null ? null : evaluate(keyframe, getProgress());
    }
}
