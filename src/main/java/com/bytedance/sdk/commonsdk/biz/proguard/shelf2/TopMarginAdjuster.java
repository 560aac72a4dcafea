/*
 * Gives a view a top margin that clears the home screen's header, but only while its top margin is
 * still 0. Inside a NovelHomeActivity on the "person" tab the margin becomes the status bar
 * height; otherwise it becomes the header's bottom edge. If the header has no height yet, a
 * HeaderLayoutListener is registered on it and this pass stops. For any other context the margin
 * is set to 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

public final class TopMarginAdjuster implements Runnable {
    public final View view;

    @Override
    public void run() {
        int topMarginVal = NovelUtils.getMarginParams(this.view).topMargin;
        // A nonzero margin counts as already set, so repeated runs leave it alone.
        if (topMarginVal == 0) {
            int headerViewBottom = 0;
            Context target = this.view.getContext();

            if (target instanceof NovelHomeActivity) {
                NovelHomeActivity activity = (NovelHomeActivity) target;
                String currentTab = activity.getCurrentTab();
                if (!TextUtils.isEmpty(currentTab) && "person".equals(currentTab)) {
                    if (this.view.getContext() instanceof NovelHomeActivity) {
                        NovelUtils.setTopMargin(this.view, ScreenUtils2.getStatusBarHeight());
                    }
                    return;
                }
                View headerView = activity.getHeaderView();
                if (headerView == null) {
                    return;
                }
                // A header whose top equals its bottom has zero height and is treated as not yet
                // laid out.
                if (headerView.getTop() != headerView.getBottom()) {
                    headerViewBottom = headerView.getBottom();
                }
                if (headerViewBottom == 0) {
                    // The header has not been laid out yet; wait for its layout pass.
                    headerView.addOnLayoutChangeListener(new HeaderLayoutListener(this.view));
                    return;
                }
            }
            NovelUtils.setTopMargin(this.view, headerViewBottom);
        }
    }

    public TopMarginAdjuster(View view) {
        this.view = view;
    }
}
