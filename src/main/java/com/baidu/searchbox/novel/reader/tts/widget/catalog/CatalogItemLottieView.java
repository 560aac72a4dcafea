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
        // Starting is deferred 50 ms through a posted task instead of running at once.
        postDelayed(new PlayLottieTask(this, curMediaId),50);
    }

    @Override
    public void onStop(int curMediaId) {
        // The media id argument is not used when stopping.
        a0BA9sāa0BA9sতā();
        if (!D1FGaĒD1FGaμĒ()) {
            GLB55ĿGLB55ऎĿ(0);
        }
        uRdAeēuRdAe႖ē();
    }

    // The four stop steps name the animation view's own calls; as in BdReaderlLottieView's
    // cancel / isAnimating / reset-to-start sequence: cancel, check, back to frame 0, then drop
    // the listeners a finished play left (one reading of the last, argument-less call).
    private void a0BA9sāa0BA9sতā() {
        cancelAnimation();
    }

    private boolean D1FGaĒD1FGaμĒ() {
        return isAnimating();
    }

    private void GLB55ĿGLB55ऎĿ(int frame) {
        setFrame(frame);
    }

    private void uRdAeēuRdAe႖ē() {
        removeAllAnimatorListeners();
    }

}
