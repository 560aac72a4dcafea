/*
 * Evaluates integer keyframes at a progress fraction by blending the two ends as colors. evaluate
 * only forwards to evaluateInt, and a value callback from the base class can supply the result
 * first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation5;

import com.bytedance.sdk.commonsdk.biz.proguard.color.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.Keyframe;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ValueCallback2;
import com.bytedance.sdk.commonsdk.biz.proguard.math.Clamper;

import java.util.List;

public class IntKeyframeEvaluator extends TimeSource {
    public IntKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object evaluate(Keyframe keyframe, float f) {
        return evaluateInt(keyframe, f);
    }

    public int evaluateInt(Keyframe<Integer> keyframe, float f) {
        Object id = keyframe.startValue;
        // Both ends are required; a keyframe missing either one throws instead of falling back to
        // a default.
        if (id == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int intValue = (Integer) id;
        int intValue2 = keyframe.endValue.intValue();
        ValueCallback2<Integer> valueCallback = this.valueCallback;
        // A non-null callback result is returned as is, without clamping; a null result falls
        // through to the color blend.
        if (valueCallback != null) {
            Integer num = valueCallback.computeValue(keyframe.startFrame, keyframe.endFrame, intValue, intValue2, f, getProgress(), this.value);
            if (num != null) {
                return num;
            }
        }
        // f is clamped to 0..1, so an overshooting f still yields a value between the two ends.
        // The ints are blended as colors through ColorUtils.
        return ColorUtils.interpolateColor(Clamper.clamp(f, 0.0f, 1.0f), intValue, intValue2);
    }
}
