/*
 * Animator listener that closes the voice player activity once its animation stops, whether it
 * ends normally or is cancelled. The start callback only defers to the superclass. On cancel,
 * Animator also dispatches onAnimationEnd afterwards, so close can be called twice for one
 * animation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

public class CloseOnAnimationListener extends AnimatorListenerAdapter {
    public final NovelVoicePlayerActivity activity;

    public CloseOnAnimationListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        activity.close();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.close();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
