package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The "open the sound" spot over a muted vertical video ad (voice_view in the large mask layer).
 * A tap on it unmutes the player through the mask layer, which then releases it: once the sound
 * is on it takes no taps and is hidden.
 */
public class NovelAdVvVoiceView extends FrameLayout {

    public NovelAdVvVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        setOnClickListener(null);
        setClickable(false);
        setVisibility(View.GONE);
    }
}
