package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop behind a horizontal video ad (and behind its still copy): a dark vertical
 * gradient, kept for the video it stands behind.
 */
public class NovelAdHvBlurBgView extends View {

    public String videoUrl;

    public NovelAdHvBlurBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The video this backdrop belongs to. */
    public NovelAdHvBlurBgView setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    /** A new backdrop drawable (each view it is set on gets its own). */
    public Drawable createBackground() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xff2b2b2b, 0xff111111});
    }
}
