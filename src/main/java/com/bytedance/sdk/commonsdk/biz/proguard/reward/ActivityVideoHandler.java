package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.ad.model.AdResponse;

/**
 * Hands either outcome to NovelUtils.post as a task built from the activity.
 */
public class ActivityVideoHandler implements Callback2 {
    public final NovelAdVideoActivity activity;

    public ActivityVideoHandler(NovelAdVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be an AdResponse or null.
        AdResponse re = (AdResponse) result;
        NovelUtils.post(activity.new pv4ItZu102pv4ItZu792u102(re));
    }

    @Override
    public void onError(String error) {
        // The error text is dropped; null is passed in place of a response.
        NovelUtils.post(activity.new a0BA9su101a0BA9su9a4u101(null));
    }
}
