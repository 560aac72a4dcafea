/*
 * Keeps the activity's overlay view invisible during a hide animation: it is set invisible when
 * the animation starts, and again when it ends, when its animation is also cleared.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class HideAnimationListener implements android.view.animation.Animation.AnimationListener {

    public final LiteReaderActivity activity;

    public HideAnimationListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        LiteReaderActivity.getOverlayView(activity).setVisibility(View.INVISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        LiteReaderActivity.getOverlayView(activity).setVisibility(View.INVISIBLE);
        LiteReaderActivity.getOverlayView(activity).clearAnimation();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
