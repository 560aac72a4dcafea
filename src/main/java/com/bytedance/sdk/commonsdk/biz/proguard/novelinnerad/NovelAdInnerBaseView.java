/*
 * Abstract base for the novel inner ad cards. It overrides each BaseCardLayout set-up step and
 * forwards it to one or two hooks that by default do nothing or return true, so a subclass
 * overrides only the hooks it needs. It also holds the countdown state, started, handler and
 * delayRunnable, which NovelAdInnerLargeView uses for its timed task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.BaseCardLayout;

public abstract class NovelAdInnerBaseView extends BaseCardLayout {
    /**
     * Null here; NovelAdInnerLargeView sets both in startCountdown and drops the handler in
     * stopCountdown so that the posted task can be cancelled.
     */
    public Runnable delayRunnable;
    public Handler handler;

    public boolean started;

    public abstract void startCountdown();

    public abstract void stopCountdown();

    public NovelAdInnerBaseView(Context context, AttributeSet attrs, boolean isDB) {
        super(context, attrs, isDB);
    }

    // The inner ad views name the card's set-up hooks in their own words; each card hook below
    // runs the names a subclass may override.
    public int getLayoutId() {
        // Each subclass shown here overrides this with its own layout resource.
        return 0;
    }

    public void initAttributes(AttributeSet attrs) {
    }

    public void parseAttributes(AttributeSet attrs) {
    }

    public void findViews() {
    }

    public void bindDetailListener() {
    }

    public void resetCallback() {
    }

    public boolean shouldLoadImage() {
        return true;
    }

    public boolean isValidAd() {
        return true;
    }

    public boolean isInteractive() {
        return true;
    }

    public void reloadImage() {
    }

    public void refreshImages() {
    }

    public void bindClickListeners() {
    }

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        initAttributes(attrs);
        // initAttributes always runs before parseAttributes.
        parseAttributes(attrs);
    }

    @Override
    public void initViews() {
        findViews();
    }

    @Override
    public void initData() {
        bindDetailListener();
        resetCallback();
    }

    @Override
    public boolean shouldLoadContent() {
        // The && short-circuits, so if shouldLoadImage returns false the other two hooks are not
        // called and the result is false; with all defaults the result is true.
        return shouldLoadImage() && isValidAd() && isInteractive();
    }

    @Override
    public void loadContent() {
        reloadImage();
        refreshImages();
    }

    @Override
    public void initListeners() {
        bindClickListeners();
    }

}
