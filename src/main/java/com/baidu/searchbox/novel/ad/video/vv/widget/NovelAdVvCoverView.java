package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * The cover of a vertical video ad: the poster image, with a play mark while the video does
 * not play by itself.
 */
public class NovelAdVvCoverView extends FrameLayout {

    public final NovelContainerImageView posterView;
    public final ImageView playIcon;

    public NovelAdVvCoverView(Context context) {
        this(context, null);
    }

    public NovelAdVvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterView = new NovelContainerImageView(context);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(posterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playIcon = new ImageView(context);
        playIcon.setImageResource(android.R.drawable.ic_media_play);
        addView(playIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the poster; the play mark only when the video waits for a tap. */
    public void setData(boolean autoPlay, String posterUrl) {
        posterView.setImageUrl(posterUrl);
        playIcon.setVisibility(autoPlay ? View.GONE : View.VISIBLE);
    }

    public void bind(boolean autoPlay, String posterUrl) {
        setData(autoPlay, posterUrl);
    }
}
