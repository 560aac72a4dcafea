/*
 * Closes the download list screen on any click by finishing the activity it was built with. The
 * clicked view is not inspected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * 下载关闭监听器（独立类）。
 */
public class NovelDownloadCloseListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public NovelDownloadCloseListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
