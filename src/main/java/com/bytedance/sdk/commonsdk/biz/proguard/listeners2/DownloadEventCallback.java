package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiContract.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.ThreadUtils2;

import reader.chapter.model.DownloadRecord;

/**
 * Both success and error are posted through ThreadUtils2 instead of being handled inline.
 */
public class DownloadEventCallback implements ResultCallback {
    public final NovelDownloadListActivity activity;

    public DownloadEventCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a DownloadRecord or null. Any other type fails the cast.
        ThreadUtils2.NovelUtils.post(new DownloadListUpdateRunnable(this, (DownloadRecord) result));
    }

    @Override
    public void onError() {
        ThreadUtils2.NovelUtils.post(new NetworkErrorToast(this));
    }
}
