/*
 * Shows or hides the download list's shimmer loading view. When visible, it starts the shimmer
 * animation and sets the view VISIBLE. Otherwise it stops the animation and sets the view GONE. If
 * the activity has no shimmer view, nothing happens.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class LoadingVisibilityRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean visible;

    public LoadingVisibilityRunnable(NovelDownloadListActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (NovelDownloadListActivity.accessShimmerView(activity) != null) {
            if (visible) {
                NovelDownloadListActivity.accessShimmerView(activity).startShimmer();
            } else {
                NovelDownloadListActivity.accessShimmerView(activity).stopShimmer();
            }
            NovelDownloadListActivity.accessShimmerView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
