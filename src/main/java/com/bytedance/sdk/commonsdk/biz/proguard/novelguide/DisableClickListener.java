package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;

public class DisableClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final DownloadTask task;
    public final boolean flag;

    public DisableClickListener(NovelFloatGuideActivity novelFloatGuideActivity, DownloadTask downloadTask, boolean z) {
        this.activity = novelFloatGuideActivity;
        this.task = downloadTask;
        this.flag = z;
    }

    /**
     * Same as EnableClickListener except that it sends false. The task and flag given at
     * construction pass through unchanged.
     */
    @Override
    public void onClick(View view) {
        GuideActivityCallbacks.getInstance().sendFollowUpdate(this.activity, false, this.task, this.flag);
    }
}
