/*
 * Runnable that shows the activity's network error view when visible is true and hides it
 * otherwise, doing nothing if the view is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class OptionalVisibilityTask implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean visible;

    public OptionalVisibilityTask(NovelDownloadListActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (NovelDownloadListActivity.accessNetworkErrorView(activity) != null) {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            NovelDownloadListActivity.accessNetworkErrorView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
