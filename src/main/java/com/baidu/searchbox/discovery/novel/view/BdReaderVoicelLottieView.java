package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.PlayStateListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

/**
 * @ClassName: BdReaderVoicelLottieView
 */
public class BdReaderVoicelLottieView extends LottieAnimationView implements PlayStateListener {
    public BdReaderVoicelLottieView(Context context) {
        super(context);
    }

    public BdReaderVoicelLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdReaderVoicelLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor sets the stop image; views built with the one- or two-argument
        // constructors start without one.
        setImageDrawable(NovelAdUtils.getDrawable(R.drawable.novel_voice_tts_ai_play_stop));
    }

    // mode 0 uses the light animation, any other mode the night one
    @Override
    public void onStop(int currentMode) {
        // onStop reloads the animation, then shows the stop image in its place. It is the same
        // drawable the three-argument constructor uses.
        NovelUtils.loadLottieDefault(this, currentMode == 0 ? "lottie/tts/reader_vip_animation_light.json" : "lottie/tts/reader_vip_animation_night.json", "lottie/tts/images", 0);
        setImageDrawable(NovelAdUtils.getDrawable(R.drawable.novel_voice_tts_ai_play_stop));
    }

    @Override
    public void onPlay(int currentMode) {
        cancelAnimation();
        NovelUtils.loadLottieDefault(this, currentMode == 0 ? "lottie/tts/reader_vip_animation_light.json" : "lottie/tts/reader_vip_animation_night.json", "lottie/tts/images", 0);
        playAnimation();
    }
}
