/*
 * Static helpers that start View animations: ready-made 100 ms fade Animations, a fade and a
 * zoom-with-move built on ObjectAnimators, endless breathing-scale and rotation loops, a quick
 * scale up or back to normal size, and a short slide along translationY. Most helpers first cancel
 * and clear a legacy Animation attached with startAnimation. ObjectAnimators started here are not
 * attached that way, so a caller must keep the returned object to cancel one, above all for the
 * two that repeat forever.
 */
package com.hz.wzsdk.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class AnimationUtils {

    /**
     * Duration in milliseconds shared by all four animators in startZoomAnim.
     */
    public static final Long ANIMA_TIME = 1000L;

    public static void clearAnimation(View view) {
        // Does nothing for a null view or when no legacy Animation is attached.
        if (view == null) {
            return;
        }
        if (view.getAnimation() == null) {
            return;
        }
        view.getAnimation().cancel();
        view.clearAnimation();
    }

    public static Animation getEnterAnimation() {
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(100L);
        // Returned unstarted, for the caller to pass to startAnimation. fillAfter keeps the end
        // alpha, so after getExitAnimation the view stays transparent while still taking part in
        // layout and touch.
        enterAnimation.setFillAfter(true);
        return enterAnimation;
    }

    public static Animation getExitAnimation() {
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(100L);
        exitAnimation.setFillAfter(true);
        return exitAnimation;
    }

    public static void startAlphaAnima(View view, float startAlpha, float endAlpha, long duration) {
        if (view == null) {
            return;
        }
        // A call that finds an attached Animation only cancels and clears it, then returns without
        // fading. The fade therefore starts only on a call made while none is attached; e.g. right
        // after startAnimation(getEnterAnimation()), the first call just stops that fade-in.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);

        scaleSet.play(alpha);
        scaleSet.setDuration(duration);
        scaleSet.setInterpolator(new DecelerateInterpolator());
        scaleSet.start();
    }

    public static AnimatorSet startBreathAnimation(View object, float[] toScale) {
        // No null check, so object must be non-null. toScale is a keyframe list applied to both
        // axes; e.g. {1f, 1.1f, 1f} swells to 110% and back.
        if (object.getAnimation() != null) {
            object.getAnimation().cancel();
        }
        object.clearAnimation();
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(object, "scaleY", toScale);
        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(object, "scaleX", toScale);

        xObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        yObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        scaleSet.playTogether(yObjectAnimator, xObjectAnimator);
        // The set's duration overrides each child's, so every cycle on each axis lasts 1200 ms.
        // With INFINITE repeats the loop runs until the returned set is cancelled.
        scaleSet.setDuration(1200L);
        scaleSet.start();

        return scaleSet;
    }

    public static ObjectAnimator startRotateAnimation(View target, int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)
                .setDuration(duration);
        // A null interpolator makes the animator linear, so the spin keeps a constant speed with
        // no easing at each 0/360 wrap. duration is the time of one full turn.
        objectAnimator.setInterpolator(null);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();

        return objectAnimator;
    }


    public static AnimatorSet startScaleToBigAnimation(View view, float fromScale, Animator.AnimatorListener listener) {
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();
        AnimatorSet set = new AnimatorSet();

        // Here fromScale is the end value: scale goes from 1 to fromScale in 240 ms, e.g. 1.2f
        // enlarges by 20%. startScaleToSmallAnimation runs the reverse in 140 ms, so calling it
        // from the listener with the same value yields a 380 ms pop.
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, fromScale).setDuration(240L);
        yObjectAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, fromScale).setDuration(240L);
        xObjectAnimator.setInterpolator(new DecelerateInterpolator());

        set.playTogether(yObjectAnimator, xObjectAnimator);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }

    public static AnimatorSet startScaleToSmallAnimation(View view, float fromScale, Animator.AnimatorListener listener) {
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();
        AnimatorSet set = new AnimatorSet();

        // Starts at fromScale and returns to 1, the normal size.
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", fromScale, 1f).setDuration(140L);
        yObjectAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", fromScale, 1f).setDuration(140L);
        xObjectAnimator.setInterpolator(new DecelerateInterpolator());

        set.playTogether(yObjectAnimator, xObjectAnimator);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }

    public static AnimatorSet startTranlateDownAnimation(View view) {
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();
        AnimatorSet set = new AnimatorSet();

        // Slides from 80 px above the layout position down to 1 px below it in 240 ms.
        // startTranlateUpAnimation runs the same path in reverse.
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", -80f, 1f).setDuration(240L);
        yObjectAnimator.setInterpolator(new DecelerateInterpolator());

        set.play(yObjectAnimator);

        set.start();
        return set;
    }

    public static AnimatorSet startTranlateUpAnimation(View view) {
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", 1f, -80f).setDuration(240L);
        yObjectAnimator.setInterpolator(new DecelerateInterpolator());

        set.play(yObjectAnimator);

        set.start();

        return set;
    }

    public static void startZoomAnim(View view, float from, float to, float tranStartX, float tranEndX, float tranStartY, float tranEndY, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // As in startAlphaAnima, finding an attached Animation ends the call after cancelling it,
        // without zooming.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator xScale = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        xScale.setDuration(ANIMA_TIME);
        xScale.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator yScale = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        yScale.setDuration(ANIMA_TIME);
        yScale.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator xTran = ObjectAnimator.ofFloat(view, "translationX", tranStartX, tranEndX);
        xTran.setDuration(ANIMA_TIME);
        xTran.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator yTran = ObjectAnimator.ofFloat(view, "translationY", tranStartY, tranEndY);
        yTran.setDuration(ANIMA_TIME);
        yTran.setInterpolator(new DecelerateInterpolator());
        // All four animators share ANIMA_TIME and deceleration, so scale and move end together.
        // E.g. from 1 to 0.5 with tranEndX 200 shrinks the view to half size while shifting it 200
        // px right over one second. Translation values are offsets from the layout position, not
        // increments.
        scaleSet.playTogether(xScale, yScale, xTran, yTran);
        if (listener != null) {
            scaleSet.addListener(listener);
        }
        scaleSet.start();
    }

}
