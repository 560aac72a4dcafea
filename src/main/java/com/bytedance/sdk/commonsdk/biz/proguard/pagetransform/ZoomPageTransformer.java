/*
 * Shrinks and fades ViewPager pages as they move away from the center, anchoring each page at the
 * edge nearest the current page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagetransform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * This class provides a zoom/fade page transformer.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    // The scale value.
    final float scale;

    // The alpha value.
    final float alpha;

    /**
     * Instantiates a new Page transformer.
     */
    public ZoomPageTransformer() {
        this.scale = 0.8f;
        this.alpha = 0.5f;
    }

    @Override
    public void transformPage(View page, float position) {
        // Both factors fall linearly with distance. Position -1 or 1 gives a scale of about 0.8
        // and alpha 0.5, and position 0.5 gives 0.9 and 0.75.
        final float scaleFactor = position < 0 ? 1 + 0.19999999f * position : 1 - 0.19999999f * position;
        final float alphaFactor = position < 0 ? 1 + 0.5f * position : 1 - 0.5f * position;

        if (position < 0) {
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
        }

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // abs keeps alpha non-negative more than two pages away, where the factor turns negative.
        page.setAlpha(Math.abs(alphaFactor));
    }
}
