package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.Callback2;

import app.ad.model.AdResponse;

/**
 * Both outcomes are posted through ThreadUtils to runnables built on the activity.
 */
public class AdVideoEventCallback implements Callback2 {
    public final NovelAdJiliVideoActivity activity;

    public AdVideoEventCallback(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        AdResponse param = (AdResponse) data;
        ThreadUtils.post(activity.new VideoInfoRunnable(param));
    }

    @Override
    public void onError(String param) {
        // The error string is not used: the video view shows its load error.
        ThreadUtils.post(activity.new RefreshViewRunnable(this));
    }
}
