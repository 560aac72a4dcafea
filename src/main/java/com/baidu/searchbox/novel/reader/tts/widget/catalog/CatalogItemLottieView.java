/*
 * Lottie animation view that marks the chapter being read aloud in catalog rows and is controlled
 * through PlayStateListener. onPlay starts playback through a task posted 50 ms later, and onStop
 * cancels the animation and rewinds it.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.PlayLottieTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.PlayStateListener;

/**
 * 目录列表中的朗读播放动画视图
 */
public class CatalogItemLottieView extends LottieAnimationView implements PlayStateListener {

    public CatalogItemLottieView(Context context) {
        super(context);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogItemLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPlay(int curMediaId) {
        // The start runs on the view's handler after 50 ms rather than at once, and PlayLottieTask
        // receives this view and the passed id.
        postDelayed(new PlayLottieTask(this, curMediaId),50);
    }

    @Override
    public void onStop(int curMediaId) {
        stopAnimation();
        // Rewinds to frame 0 when nothing is animating after the cancel, so a stopped view shows
        // its first frame.
        if (!isPlaying()) {
            seekToFrame(0);
        }
        clearAnimatorListeners();
    }

    // The four stop steps wrap the animation view's own calls: cancel, check, back to frame 0,
    // then drop the listeners a finished play left.
    private void stopAnimation() {
        cancelAnimation();
    }

    private boolean isPlaying() {
        return isAnimating();
    }

    private void seekToFrame(int frame) {
        setFrame(frame);
    }

    private void clearAnimatorListeners() {
        removeAllAnimatorListeners();
    }

}
