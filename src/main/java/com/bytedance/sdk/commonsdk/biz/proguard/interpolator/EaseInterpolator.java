package com.bytedance.sdk.commonsdk.biz.proguard.interpolator;

import android.animation.TimeInterpolator;

import com.hz.lib.xui.widget.button.shinebutton.interpolator.Ease;

/**
 * 按缓动曲线插值
 */
public class EaseInterpolator implements TimeInterpolator {
    private final Ease ease;

    public EaseInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        return ease.getOffset(input);
    }
}
