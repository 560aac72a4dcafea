package com.bytedance.sdk.commonsdk.biz.proguard.anim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.commonsdk.biz.proguard.animkey.KeyPath;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.ValueEvaluator;

/**
 * The animation drawable whose layer properties are set through value callbacks; the cover tint
 * sets its colour filter on every layer this way.
 */
public class ConnectionError extends Drawable {
    private ColorFilter colorFilter;
    private int alpha = 255;

    public void addValueCallback(KeyPath keyPath, Object property, ValueEvaluator callback) {
        if (property == ColorFilters.DEFAULT_FILTER && keyPath.matchesAll()) {
            setColorFilter((ColorFilter) callback.evaluate(null));
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
