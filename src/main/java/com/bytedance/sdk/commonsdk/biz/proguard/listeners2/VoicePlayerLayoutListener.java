/*
 * After a global layout of the voice player, sets the catalog text's top margin to the status bar
 * height. When the window has FLAG_FULLSCREEN set, the margin is zero instead. Each registration
 * applies the margin only once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

public class VoicePlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NovelVoicePlayerActivity activity;

    public VoicePlayerLayoutListener(NovelVoicePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before setLayoutParams requests a new layout, so that the next layout pass does
        // not call this listener again.
        activity.catalogText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.catalogText.getLayoutParams();
        int extraHeight = ScreenUtils2.getStatusBarHeight();
        boolean fullScreen = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        layoutParams.topMargin = fullScreen ? 0 : extraHeight;
        activity.catalogText.setLayoutParams(layoutParams);
    }
}
