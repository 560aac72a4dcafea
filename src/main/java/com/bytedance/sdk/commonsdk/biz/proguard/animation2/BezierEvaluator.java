/*
 * Animator evaluator that moves a point along a quadratic Bezier curve from the start value to the
 * end value, bent toward a fixed control point.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation2;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF controlPoint;
    private PointF result = new PointF();

    /**
     * @param c 控制点
     */
    public BezierEvaluator(PointF c) {
        controlPoint = c;
    }

    @Override
    public PointF evaluate(float t, PointF p0, PointF p1) {
        // The same PointF is reused and overwritten on every call, so a caller keeping the
        // returned reference sees it change.
        PointF p = result;
        float omt = (1 - t);
        // With t=0.5, p0=(0,0), control=(1,2), p1=(2,0): omt=0.5, x=0+0.5+0.5=1, y=0+1+0=1, giving
        // (1,1).
        p.x = omt * omt * p0.x + 2 * t * omt * controlPoint.x + t * t * p1.x;
        p.y = omt * omt * p0.y + 2 * t * omt * controlPoint.y + t * t * p1.y;

        return p;
    }
}
