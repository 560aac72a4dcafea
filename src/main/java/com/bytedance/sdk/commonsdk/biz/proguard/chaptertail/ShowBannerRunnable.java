/*
 * Puts the chapter tail ad view into the reader's banner layer, sized to the tail bitmap height
 * and pushed down by the chapter's scroll offset. It then schedules the manager's refresh runnable
 * and resets the tail state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.tailconfig.ChapterTailConfig;

import org.geometerplus.android.fbreader.FBReader;

public class ShowBannerRunnable implements Runnable {
    public final FBReader reader;
    public final ChapterTailAdManager manager;

    public ShowBannerRunnable(ChapterTailAdManager chapterTailAdManager, FBReader fBReader) {
        this.manager = chapterTailAdManager;
        this.reader = fBReader;
    }

    @Override
    public void run() {
        ChapterTailAdManager chapterTailAdManager = this.manager;
        // These resets come before the null checks, so the pending flag and page offset are
        // cleared even when nothing is shown.
        chapterTailAdManager.tailAdPending = false;
        chapterTailAdManager.pageOffset = 0;
        if (this.manager.adView == null) {
            return;
        }
        RelativeLayout bannerLayout = this.reader.getBannerLayer();
        if (bannerLayout == null) {
            return;
        }
        bannerLayout.removeAllViews();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        manager.pageHeight = manager.computeTailOffset(ChapterTailConfig.currentChapter());
        layoutParams.height = manager.getTailBitmapHeight();
        // Only the top margin is set, and it is the chapter's scroll offset after
        // adjustOffsetForPadding.
        int computeScrollOffset = manager.computeScrollOffset(ChapterTailConfig.currentChapter());
        int adjustOffsetForPadding = manager.adjustOffsetForPadding(computeScrollOffset);
        layoutParams.setMargins(0, adjustOffsetForPadding, 0, 0);

        View adView = manager.adView;
        // A view can have only one parent, so the ad view is detached from any earlier
        // RelativeLayout before it is added. Without this, addView would throw.
        if (adView != null && adView.getParent() != null && manager.adView.getParent() instanceof RelativeLayout) {
            ((RelativeLayout) manager.adView.getParent()).removeView(manager.adView);
        }
        View attachView = manager.adView;
        if (attachView != null) {
            bannerLayout.addView(attachView);
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setLayoutParams(layoutParams);
            Runnable refreshRunnable = manager.refreshRunnable;
            if (refreshRunnable != null) {
                // The refresh runnable is posted on the ad view itself, so it runs about 200 ms
                // later through that view's handler.
                manager.adView.postDelayed(refreshRunnable, 200L);
            }
            manager.setTailState(0);
        }
        reader.getWindow().setAttributes(reader.getWindow().getAttributes());
    }
}
