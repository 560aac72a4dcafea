package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ActionClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public ActionClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when there is no adapter or the activity is finishing. Otherwise it updates the
     * loading and error state before starting the download.
     */
    @Override
    public void onClick(View v) {
        if (NovelDownloadListActivity.accessChapterAdapter(activity) != null && !activity.isFinishing()) {
            activity.setLoading(false);
            activity.setErrorVisible(true);
            NovelDownloadListActivity.accessChapterAdapter(activity).startDownload(NovelDownloadListActivity.getSelectedList(activity));
        }
    }
}
