package com.bytedance.sdk.commonsdk.biz.proguard.widget;

/**
 * A shelf item view that plays an animation: the shelf tab asks whether it is still running and
 * stops it before opening the book, and the edit screen drives it by the slide-in fraction.
 */
public interface AnimatedShelfView {
    boolean isAnimating();

    void stopAnimation();

    /** Sets the animation to the given fraction, from 0 to 1. */
    void setProgress(float fraction);
}
