/*
 * VIP top notice banner with title, description and button text over a banner layout. bindViews
 * caches the children and loads the banner background once, by resource name, through
 * BackgroundLoader. applyTheme only recolours the placeholder strip and toggles the night mask, so
 * the day background stays in place and night mode shows as the mask over it.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.novelact.BackgroundLoader;
import com.example.novelaarmerge.R;

/**
 * 阅读页上方通知运营位VIP类view
 */
public class NovelReaderTopNoticeViewVIP extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleText;
    public TextView descText;
    public TextView buttonText;
    public View nightMask;

    public NovelReaderTopNoticeViewVIP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_vip;
    }

    @Override
    public void bindViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = (RelativeLayout)findViewById(R.id.rl_banner_layout);
        titleText = (TextView)findViewById(R.id.tv_title);
        descText = (TextView)findViewById(R.id.tv_desc);
        buttonText = (TextView)findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);

        // Only the day background name is passed, and applyTheme never loads it again, so the same
        // image shows in both modes under the mask.
        BackgroundLoader loader = new BackgroundLoader();
        loader.loadDialogBackground(getContext(), getResources(),
                bannerLayout, "novel_bg_reader_top_notice_view_vip_day");
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        if (placeholderView != null) {
            // night / day placeholder colours
            placeholderView.setBackgroundColor(isNightMode ? -15726072 : -134933);
        }
        if (nightMask != null) {
            nightMask.setVisibility(isNightMode ? VISIBLE : GONE);
        }
    }
}
