/*
 * Evaluates point keyframes at a progress fraction. Both ends must be present. A value callback
 * from the base class may supply the point; otherwise the point is interpolated into one reused
 * PointF.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation5;

import android.graphics.PointF;

import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.Keyframe;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ValueCallback2;
import com.bytedance.sdk.commonsdk.biz.proguard.util.MathHelper;

import java.util.List;

public class PointFKeyframeEvaluator extends TimeSource {
    /**
     * Reused for every interpolation, so each returned point is the same object and is overwritten
     * by the next call; a caller that keeps a point must copy it.
     */
    public final PointF tempPoint = new PointF();

    public PointFKeyframeEvaluator(List list) {
        super(list);
    }

    @Override
    public Object evaluate(Keyframe keyframe, float f) {
        Object id = keyframe.startValue;
        if (id != null) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
                PointF pointF = (PointF) id;
                PointF pointF2 = (PointF) endValue;
                ValueCallback2<PointF> valueCallback = this.valueCallback;
                PointF pointF3;
                if (valueCallback != null) {
                    pointF3 = valueCallback.computeValue(keyframe.startFrame, keyframe.endFrame, pointF, pointF2, f, getProgress(), this.value);
                    if (pointF3 != null) {
                        return pointF3;
                    }
                }
                // Interpolate linearly between the start and end points
                PointF tempPoint = this.tempPoint;
                float x = pointF.x;
                float newX = MathHelper.scaleAndOffset(pointF2.x, x, f, x);
                float y = pointF.y;
                // y is start plus the difference times f, with f unclamped: start 10, end 30 and f
                // 0.25 give 15, and f 1.5 gives 40.
                tempPoint.set(newX, (pointF2.y - y) * f + y);
                pointF3 = this.tempPoint;
                return pointF3;
            }
        }
        // Reached when either end is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
