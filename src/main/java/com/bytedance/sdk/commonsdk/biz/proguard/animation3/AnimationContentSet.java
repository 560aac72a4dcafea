/*
 * Bundles up to nine optional animation parts (a controller, a position animation, anchor state, a
 * seek value and five tasks) behind read-only getters, all fixed once at construction. It offers
 * no animator of its own and hands itself to a new listener on request.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation3;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.bytedance.sdk.commonsdk.biz.proguard.animator.AnimatableValue;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.AnimationListener;
import com.bytedance.sdk.commonsdk.biz.proguard.model.Marker;

public class AnimationContentSet implements AnimatableValue, Marker {
    @Nullable
    private final AnimationTask endTask;

    @Nullable
    private final AnimationController controller;

    @Nullable
    private final AnimationTask startTask;

    @Nullable
    private final ReaderState anchorAnimation;

    @Nullable
    private final ValueAnimation<PointF, PointF> positionAnimation;

    @Nullable
    private final SeekValue seekTask;

    /**
     * Filled from the constructor parameter named endTask, not from its last argument.
     */
    @Nullable
    private final AnimationTask stopTask;

    @Nullable
    private final AnimationTask pauseTask;

    @Nullable
    private final AnimationTask resumeTask;

    /**
     * Leaves every part null, so each getter on this instance returns null.
     */
    public AnimationContentSet() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters map by position, not by name: the one called endTask is stored as stopTask,
     * record becomes pauseTask, readerMeasureSpec becomes resumeTask, and the last argument,
     * chapterItem, becomes endTask.
     */
    public AnimationContentSet(@Nullable AnimationController controller, @Nullable ValueAnimation<PointF, PointF> nominal, @Nullable ReaderState precision, @Nullable AnimationTask layerRepository,
                               @Nullable SeekValue converter, @Nullable AnimationTask endTask, @Nullable AnimationTask record, @Nullable AnimationTask readerMeasureSpec, @Nullable AnimationTask chapterItem) {
        this.controller = controller;
        this.positionAnimation = nominal;
        this.anchorAnimation = precision;
        this.startTask = layerRepository;
        this.seekTask = converter;
        this.stopTask = endTask;
        this.pauseTask = record;
        this.resumeTask = readerMeasureSpec;
        this.endTask = chapterItem;
    }

    @Nullable
    public AnimationTask getStopTask() {
        return this.stopTask;
    }

    @Nullable
    public AnimationController getController() {
        return this.controller;
    }

    @Nullable
    public AnimationTask getPauseTask() {
        return this.pauseTask;
    }

    @Nullable
    public ReaderState getAnchorAnimation() {
        return this.anchorAnimation;
    }

    @Nullable
    public AnimationTask getResumeTask() {
        return this.resumeTask;
    }

    @Nullable
    public ValueAnimation<PointF, PointF> getPositionAnimation() {
        return this.positionAnimation;
    }

    /**
     * Always returns null whatever drawable and layer are given, so callers must cope with having
     * no animator.
     */
    @Override
    @Nullable
    public com.bytedance.sdk.commonsdk.biz.proguard.animator.Animator createAnimator(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }

    @Nullable
    public AnimationTask getStartTask() {
        return this.startTask;
    }

    /**
     * Each call builds a fresh listener bound to this set; nothing is cached, so two calls give
     * two separate listener objects.
     */
    public AnimationListener createListener() {
        return new AnimationListener(this);
    }

    @Nullable
    public SeekValue getSeekTask() {
        return this.seekTask;
    }

    @Nullable
    public AnimationTask getEndTask() {
        return this.endTask;
    }
}
