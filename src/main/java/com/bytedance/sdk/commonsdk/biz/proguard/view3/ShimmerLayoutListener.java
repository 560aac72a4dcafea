/*
 * Restarts a ShimmerFrameLayout's sweep after each global layout pass. It records whether the
 * animation was running, resets the shimmer, and starts the sweep again if it was running or the
 * layout auto-starts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view3;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.ui.ShimmerFrameLayout;

public class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShimmerFrameLayout layout;

    public ShimmerLayoutListener(ShimmerFrameLayout shimmerFrameLayout) {
        this.layout = shimmerFrameLayout;
    }

    @Override
    public void onGlobalLayout() {
        // Captured before resetShimmer so the earlier running state decides the restart.
        boolean shouldUpdate = ShimmerFrameLayout.isAnimationStarted(this.layout);
        ShimmerFrameLayout.resetShimmer(this.layout);
        if (ShimmerFrameLayout.isAutoStart(this.layout) || shouldUpdate) {
            this.layout.startSweep();
        }
    }
}
