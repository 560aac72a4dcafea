/*
 * A top notice offering to add the book to the shelf, inheriting the base's touch handling.
 * initViews finds the banner parts. applyTheme uses isNightMode to choose the placeholder color,
 * the banner drawable and whether the night mask is visible.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class NovelReaderTopNoticeViewAddShelf extends NovelReaderTopNoticeBaseView {

    public View topPlaceholderView;
    public RelativeLayout bannerLayout;
    public TextView titleText;
    public TextView descText;
    public TextView buttonText;
    public NovelContainerImageView iconImage;
    public View nightMaskView;

    public NovelReaderTopNoticeViewAddShelf(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initViews() {
        topPlaceholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = findViewById(R.id.rl_banner_layout);
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);
        buttonText = findViewById(R.id.tv_button);
        nightMaskView = findViewById(R.id.v_night_mask);
        iconImage = findViewById(R.id.sdv_icon);

        if (iconImage != null) {
            iconImage.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_reader_top_notice_add_shelf;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        if (topPlaceholderView != null) {
            // Each mode has its own fixed color value, and the gift-reward notice uses the same
            // pair.
            topPlaceholderView.setBackgroundColor(isNightMode ? -15726072 : -134933);
        }

        if (bannerLayout != null) {
            // Unlike in the gift-reward notice, the banner background here is swapped for each
            // mode instead of being loaded once.
            bannerLayout.setBackgroundResource(isNightMode ? R.drawable.novel_bg_reader_top_notice_view_800_night : R.drawable.novel_bg_reader_top_notice_view_800_day);
        }

        if (nightMaskView != null) {
            // GONE rather than INVISIBLE, so in day mode the mask takes no layout space.
            nightMaskView.setVisibility(isNightMode ? VISIBLE : GONE);
        }
    }
}
