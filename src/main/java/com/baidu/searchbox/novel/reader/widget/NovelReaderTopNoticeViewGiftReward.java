/*
 * A top notice for a gift reward, sharing the base's touch handling. initViews finds its parts and
 * loads the banner background once, by name, through BackgroundLoader. applyTheme then switches
 * only the placeholder color and the night mask, so the banner background stays as that load left
 * it.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.example.novelaarmerge.R;

public class NovelReaderTopNoticeViewGiftReward extends NovelReaderTopNoticeBaseView {

    public View topPlaceholderView;
    public RelativeLayout bannerLayout;
    public TextView titleText;
    public TextView buttonText;
    public NovelContainerImageView giftIcon;
    public View nightMaskView;

    public NovelReaderTopNoticeViewGiftReward(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initViews() {
        topPlaceholderView = findViewById(R.id.v_top_placeholder_view);
        titleText = findViewById(R.id.tv_title);
        buttonText = findViewById(R.id.tv_button);
        nightMaskView = findViewById(R.id.v_night_mask);
        giftIcon = findViewById(R.id.sd_icon);
        bannerLayout = findViewById(R.id.rl_banner_layout);

        if (giftIcon != null) {
            giftIcon.setUseGlobalColorFilter(false);
        }

        BackgroundLoader skinBackgroundLoader = new BackgroundLoader();
        // Runs once per initViews call, not on each theme change.
        skinBackgroundLoader.loadDialogBackground(getContext(), getResources(), bannerLayout, "novel_bg_reader_top_notice_view_gift_reward_day");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_reader_top_notice_gift_reward;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        if (topPlaceholderView != null) {
            // Uses the same two color values as the add-shelf notice, chosen by isNightMode.
            topPlaceholderView.setBackgroundColor(isNightMode ? -15726072 : -134933);
        }

        if (nightMaskView != null) {
            // The mask is shown only in night mode and is taken out of the layout otherwise.
            nightMaskView.setVisibility(isNightMode ? VISIBLE : GONE);
        }
    }
}
