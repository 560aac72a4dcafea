/*
 * Click handler that forwards the guide activity, the stored BookInfo and the stored flag to
 * Logger2's shared instance, with true as the second argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.reader.core.model.BookInfo;

public class EnableClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final BookInfo task;
    public final boolean flag;

    public EnableClickListener(NovelFloatGuideActivity novelFloatGuideActivity, BookInfo downloadTask, boolean z) {
        this.activity = novelFloatGuideActivity;
        this.task = downloadTask;
        this.flag = z;
    }

    @Override
    public void onClick(View view) {
        // Passing true here is the only difference from DisableClickListener, and the instance is
        // fetched at click time, not at construction.
        Logger2.getInstance().sendFollowUpdate(this.activity, true, this.task, this.flag);
    }
}
