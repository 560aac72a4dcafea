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
        // Does nothing if the activity has no shimmer view.
        if (NovelDownloadListActivity.getShimmerView(activity) != null) {
            if (visible) {
                NovelDownloadListActivity.getShimmerView(activity).startShimmer();
            } else {
                NovelDownloadListActivity.getShimmerView(activity).stopShimmer();
            }
            // Visibility follows the animation state. GONE rather than INVISIBLE, so the view
            // gives up its layout space when stopped.
            NovelDownloadListActivity.getShimmerView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
