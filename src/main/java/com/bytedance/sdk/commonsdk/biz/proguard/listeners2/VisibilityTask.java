/*
 * Runnable that sets the activity's recycler view to GONE when hidden is true and VISIBLE
 * otherwise, calling setVisibility on the looked-up view directly.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class VisibilityTask implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean hidden;

    public VisibilityTask(NovelDownloadListActivity activity, boolean hidden) {
        this.activity = activity;
        this.hidden = hidden;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.accessRecyclerView(activity).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
