/*
 * Top-of-reader notice banner with a title, description, button, icon and background image, all
 * bound from its own layout. bindViews caches the child views and takes the three images out of
 * the global colour filter. applyTheme then restyles the placeholder strip, the background and the
 * night mask for the current mode. The background depends on imageUrl, which callers must set
 * before applyTheme for it to take effect.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

/**
 * 阅读页上方通知运营位A类view
 */
public class NovelReaderTopNoticeViewOptA extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public TextView titleText;
    public TextView descText;
    public TextView buttonView;
    public NovelContainerImageView iconImage;
    public NovelContainerImageView buttonBackground;
    public NovelContainerImageView backgroundImage;
    public View nightMask;
    /**
     * Day background image address; while it is null or empty, applyTheme leaves backgroundImage
     * untouched in both modes.
     */
    public String imageUrl;

    public NovelReaderTopNoticeViewOptA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_a;
    }

    @Override
    public void bindViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        titleText = (TextView)findViewById(R.id.tv_title);
        descText = (TextView)findViewById(R.id.tv_desc);
        buttonView = (TextView)findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        backgroundImage = (NovelContainerImageView)findViewById(R.id.sd_background);
        iconImage = (NovelContainerImageView)findViewById(R.id.sd_icon);

        // Each null check below lets a layout that lacks one of these images still bind. With the
        // colour filter off, night styling comes from nightMask and the night drawable instead.
        buttonBackground = (NovelContainerImageView)findViewById(R.id.sd_button_bg);
        if (backgroundImage != null) {
            backgroundImage.setUseGlobalColorFilter(false);
        }
        if (iconImage != null) {
            iconImage.setUseGlobalColorFilter(false);
        }
        if (buttonBackground != null) {
            buttonBackground.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        if (placeholderView != null) {
            // night / day placeholder colours
            placeholderView.setBackgroundColor(isNightMode ? -15726072 : -134933);
        }
        if (backgroundImage != null && !TextUtils.isEmpty(imageUrl)) {
            // Night mode swaps in a bundled drawable rather than loading the url, so switching
            // back to day loads imageUrl again.
            if (isNightMode) {
                backgroundImage.setImageResource(R.drawable.novel_bg_reader_top_notice_operate_a_night);
            } else {
                backgroundImage.setImageUrl(imageUrl);
            }
        }
        if (nightMask != null) {
            nightMask.setVisibility(isNightMode ? VISIBLE : GONE);
        }
    }


}
