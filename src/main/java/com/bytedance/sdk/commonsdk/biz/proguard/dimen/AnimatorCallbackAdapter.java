/*
 * Bridges the platform Animator listener to AnimationStateListener by forwarding start and end
 * events and ignoring cancel and repeat.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.animation.Animator;

/**
 * 对于属性动画,需要监听的事件仅是开始结束时,使用适配器模式整合
 */
public final class AnimatorCallbackAdapter implements Animator.AnimatorListener {

    /**
     * May be null; each forwarding method checks before calling it.
     */
    public final AnimationStateListener listener;

    public AnimatorCallbackAdapter(AnimationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null) {
            listener.onAnimationBegin();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onAnimationFinished();
        }
    }

    /**
     * Left empty, so a cancelled animation reports nothing extra here beyond whatever end callback
     * the platform delivers.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
