/*
 * Drives a Lottie view from play-state callbacks: onPlay cancels any running animation, reloads
 * the light or night playing asset for the mode and starts it, while onStop only reloads the same
 * asset without playing it.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.PlayStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

/**
 * @ClassName: BdReaderlLottieView
 */
public class BdReaderlLottieView extends LottieAnimationView implements PlayStateListener {
    public BdReaderlLottieView(Context context) {
        super(context);
    }

    public BdReaderlLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderlLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // mode 0 uses the light animation, any other mode the night one
    @Override
    public void onStop(int currentMode) {
        NovelUtils.loadLottieDefault(this, currentMode == 0 ? "lottie/tts/playing_light.json" : "lottie/tts/playing_night.json", "lottie/tts/images", 0);
    }

    @Override
    public void onPlay(int currentMode) {
        // Stops the current animation before its asset is swapped, so the old one does not keep
        // running.
        cancelAnimation();
        NovelUtils.loadLottieDefault(this, currentMode == 0 ? "lottie/tts/playing_light.json" : "lottie/tts/playing_night.json", "lottie/tts/images", 0);
        playAnimation();
        // When playAnimation did not leave the view animating, progress is pinned to 0 so the view
        // rests on the first frame.
        if (!isAnimating()) {
            setProgress(0f);
        }
    }
}
