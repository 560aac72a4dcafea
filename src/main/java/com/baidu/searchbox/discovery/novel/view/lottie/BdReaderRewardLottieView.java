/*
 * Plays a repeating reward animation while playback runs and pauses it on stop; lastMode remembers
 * the mode of the last play, so the asset is reloaded only on the first play or a mode change, and
 * repeat mode and speed are set once.
 */
package com.baidu.searchbox.discovery.novel.view.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.PlayStateListener;

/**
 * @ClassName : BdReaderRewardLottieView
 */
public class BdReaderRewardLottieView extends LottieAnimationView implements PlayStateListener {
    /**
     * -1 until the first onPlay, then the mode passed to the most recent onPlay.
     */
    public int lastMode = -1;

    public BdReaderRewardLottieView(Context context) {
        super(context);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderRewardLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStop(int currentMode) {
        // Only pauses; the next onPlay resets progress to 0 anyway.
        pauseAnimation();
    }

    @Override
    public void onPlay(int currentMode) {
        setProgress(0f);

        // reload the animation only when the mode changed (0 is the light one)
        int previousMode = lastMode;
        // Example: first onPlay(0) has lastMode -1 and loads the light asset; a second onPlay(0)
        // skips the reload; a later onPlay(1) loads the night asset.
        if (previousMode < 0 || previousMode != currentMode) {
            setAnimation(currentMode == 0 ? "lottie/reward/playing_light.json" : "lottie/reward/playing_night.json");
        }

        // first play only
        if (lastMode < 0) {
            // 1 is LottieDrawable.RESTART
            setRepeatMode(1);
            // Set only on the first play, since lastMode is updated just below and is no longer
            // negative afterwards.
            setSpeed(1.2f);
        }
        lastMode = currentMode;
        playAnimation();
    }
}
