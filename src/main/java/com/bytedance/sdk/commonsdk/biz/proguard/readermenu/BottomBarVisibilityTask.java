/*
 * Runnable that shows or hides the controller's bottom-bar container and, when showing it, sets
 * its bottom margin. Hiding uses INVISIBLE (4), so the container keeps its layout space; showing
 * uses VISIBLE (0).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.tailconfig.ChapterTailConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.login.AppContextHolder;

public class BottomBarVisibilityTask implements Runnable {
    public final BottomBarController controller;
    public final boolean visible;

    @Override
    public void run() {
        ViewGroup container = controller.container;
        // With no container there is nothing to change.
        if (container == null) {
            return;
        }
        if (!visible) {
            container.setVisibility(4);
            return;
        }
        container.setVisibility(0);
        // The cast requires the container's layout params to be RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controller.container.getLayoutParams();
        // The default gap is 7dp. With a banner the margin becomes the banner height plus 2dp; for
        // example, a 150px banner where 2dp is 6px gives 156px.
        int margin = ChapterTailConfig.getPixelSize(R.dimen.dimen_7dp);
        // Lift the bar above the banner when one is shown
        int offset = (ReaderBannerAdManager.getInstance().isCurrentPageAdReady() || (AppContextHolder.isEnabled() && ReaderHelper.canShowLegalBanner() && ReaderBannerAdManager.getInstance().isModeZero())) ? 1 : 0;
        if (offset != 0) {
            margin = ReaderHelper.getBannerHeight() + ChapterTailConfig.getPixelSize(R.dimen.dimen_2dp);
        }
        // Only the bottom margin is set, and the left, top and right margins become zero.
        layoutParams.setMargins(0, 0, 0, margin);
        controller.container.setLayoutParams(layoutParams);
    }

    public BottomBarVisibilityTask(BottomBarController controller, boolean visible) {
        this.controller = controller;
        this.visible = visible;
    }
}
