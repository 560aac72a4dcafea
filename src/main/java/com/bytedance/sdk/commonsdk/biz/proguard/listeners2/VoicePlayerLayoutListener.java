package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

public class VoicePlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelVoicePlayerActivity activity;

    public VoicePlayerLayoutListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the margin is applied once, on the first layout pass, and not on every
        // later layout.
        NovelVoicePlayerActivity.catalogText(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) NovelVoicePlayerActivity.catalogText(activity).getLayoutParams();
        int extraHeight = ScreenUtils2.getStatusBarHeight();
        // Full screen uses a top margin of 0. Otherwise the margin equals the status bar height.
        layoutParams.topMargin = activity.fullScreen ? 0 : extraHeight;
        NovelVoicePlayerActivity.catalogText(activity).setLayoutParams(layoutParams);
    }
}
