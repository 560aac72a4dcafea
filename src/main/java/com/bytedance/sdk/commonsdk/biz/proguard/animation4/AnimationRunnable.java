/*
 * Fades a NovelListFastSrollBar out when its fadeState is 1 or 2, and does nothing in any other
 * state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation4;

import android.animation.ValueAnimator;

import com.baidu.searchbox.reader.litereader.view.litemenu.NovelListFastSrollBar;

public class AnimationRunnable implements Runnable {

    public final NovelListFastSrollBar target;

    public AnimationRunnable(NovelListFastSrollBar scrollbar) {
        this.target = scrollbar;
    }

    @Override
    public void run() {
        int state = this.target.fadeState;
        // State 1 first cancels the running animation, then joins state 2's fade-out.
        if (state == 1) {
            this.target.fadeAnimator.cancel();
        } else if (state != 2) {
            return;
        }
        this.target.fadeState = 3;
        ValueAnimator valueAnimator = this.target.fadeAnimator;
        // Starts from wherever the animator stopped rather than jumping, and getAnimatedValue must
        // hold a Float.
        valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
        this.target.fadeAnimator.setDuration(500);
        this.target.fadeAnimator.start();
    }
}
