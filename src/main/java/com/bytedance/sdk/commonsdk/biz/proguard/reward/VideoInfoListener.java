/*
 * Consumer that submits the activity's reward through RewardManager when it receives an ad info,
 * stamping the submission with the current time in whole seconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class VideoInfoListener implements Sink {
    public final NovelAdJiliVideoActivity activity;

    public VideoInfoListener(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object parameter) {
        // Parameters of any other type throw ClassCastException here.
        NovelAdVideoView.AdInfo info = (NovelAdVideoView.AdInfo) parameter;
        // Epoch milliseconds are divided by 1000 and narrowed to int, e.g. 1,234,567,890,123 ms
        // gives 1,234,567,890 s.
        int second = (int) (System.currentTimeMillis() / 1000);
        // The submission is silently skipped unless there is both a book id and a chapter id and
        // the reward is nonzero.
        if (TextUtils.isEmpty(NovelAdJiliVideoActivity.getBookId(activity))
                || TextUtils.isEmpty(NovelAdJiliVideoActivity.getChapterId(activity))
                || NovelAdJiliVideoActivity.getReward(activity) == 0) {
            return;
        }
        RewardManager.getInstance().submitReward(NovelAdJiliVideoActivity.getReward(activity), second,
                NovelAdJiliVideoActivity.getBookId(activity), NovelAdJiliVideoActivity.getChapterId(activity),
                new VideoCallbackAdapter(this));
    }
}
