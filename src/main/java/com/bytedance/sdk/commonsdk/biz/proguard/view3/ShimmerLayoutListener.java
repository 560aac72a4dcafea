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
        // This result is read before the next call and is kept for the check below.
        boolean shouldUpdate = ShimmerFrameLayout.EeKkXgĄEeKkXgϮĄ(this.layout);
        ShimmerFrameLayout.r1xziFćr1xziFɣć(this.layout);
        // The update runs when either check is true.
        if (ShimmerFrameLayout.NJX34ďNJX34Ѧď(this.layout) || shouldUpdate) {
            this.layout.HATDArĆHATDArƃĆ();
        }
    }
}
