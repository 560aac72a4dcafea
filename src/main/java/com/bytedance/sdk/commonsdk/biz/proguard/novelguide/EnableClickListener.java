package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;

public class EnableClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final DownloadTask task;
    public final boolean flag;

    public EnableClickListener(NovelFloatGuideActivity novelFloatGuideActivity, DownloadTask downloadTask, boolean z) {
        this.activity = novelFloatGuideActivity;
        this.task = downloadTask;
        this.flag = z;
    }

    /**
     * Sends the follow update with true. DisableClickListener sends false with the same task and
     * flag.
     */
    @Override
    public void onClick(View view) {
        GuideActivityCallbacks.getInstance().sendFollowUpdate(this.activity, true, this.task, this.flag);
    }
}
