/*
 * Turns each frame of a float animator into a LoadingAnimView progress using three linear
 * segments, so the middle fifth of the timeline covers half of the progress, then schedules a
 * redraw.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingAnimView;

public class LoadingFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingAnimView loadingView;

    public LoadingFrameListener(LoadingAnimView loadingAnimView) {
        this.loadingView = loadingAnimView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Piecewise mapping: [0, 0.4) -> [0, 0.25), [0.4, 0.6) -> [0.25, 0.75), [0.6, 1] -> [0.75, 1]
        if (floatValue < 0.4f) {
            // Example: 0.2 gives 0.25 * (0.2 / 0.4) = 0.125.
            LoadingAnimView.setProgress(this.loadingView, 0.25f * (floatValue / 0.4f));
        } else if (floatValue < 0.6f) {
            // Example: 0.5 gives ((0.1 / 0.2) * 0.5) + 0.25 = 0.5; the segments meet at 0.25 and
            // 0.75, so progress never jumps.
            LoadingAnimView.setProgress(this.loadingView, (((floatValue - 0.4f) / 0.2f) * 0.5f) + 0.25f);
        } else {
            LoadingAnimView.setProgress(this.loadingView, (((floatValue - 0.6f) / 0.4f) * 0.25f) + 0.75f);
        }
        // postInvalidate schedules a redraw and, unlike invalidate, may be called from a non-UI
        // thread.
        this.loadingView.postInvalidate();
    }
}
