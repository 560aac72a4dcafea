package com.baidu.searchbox.novel.ad.inner.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The "watch a video" line under an in-reader ad: a pulsing text; a tap starts the bound reward
 * video ad.
 */
public class NovelAdInnerJiliTextView extends TextView implements View.OnClickListener {

    /** The reward video ad the line starts. */
    public interface InterstitialManager {
        void onVideoClick();
    }

    public InterstitialManager videoAd;
    /** The reward (function key) the video grants. */
    public String rewardId;
    private ObjectAnimator pulse;

    public NovelAdInnerJiliTextView(Context context) {
        this(context, null);
    }

    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public NovelAdInnerJiliTextView setText(String text) {
        super.setText(text);
        return this;
    }

    public NovelAdInnerJiliTextView setRewardId(String rewardId) {
        this.rewardId = rewardId;
        return this;
    }

    /** Binds the video ad and starts the pulse. */
    public NovelAdInnerJiliTextView bind(InterstitialManager videoAd) {
        this.videoAd = videoAd;
        startAnimation();
        return this;
    }

    public void startAnimation() {
        if (pulse == null) {
            pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.5f);
            pulse.setDuration(800);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
        }
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    public void pauseAnimation() {
        if (pulse != null) {
            pulse.cancel();
        }
        setAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        if (videoAd != null) {
            videoAd.onVideoClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseAnimation();
    }
}
