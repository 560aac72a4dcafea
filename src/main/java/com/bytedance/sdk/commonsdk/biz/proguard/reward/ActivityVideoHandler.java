/*
 * Result handler for a reward-video load that hands the outcome to the video activity as posted
 * runnables. A successful AdResponse goes to the activity's video-info runnable, and an error goes
 * to its refresh runnable with a null argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.ad.model.AdResponse;

public class ActivityVideoHandler implements Callback2 {
    public final NovelAdJiliVideoActivity activity;

    public ActivityVideoHandler(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AdResponse re = (AdResponse) result;
        // The cast throws ClassCastException for results that are not AdResponse; a null result
        // passes through to the runnable.
        NovelUtils.post(activity.new VideoInfoRunnable(re));
    }

    @Override
    public void onError(String error) {
        // The error text is dropped; the activity shows its load error.
        NovelUtils.post(activity.new RefreshViewRunnable(null));
    }
}
