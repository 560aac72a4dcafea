/*
 * On a player event from the reward video, submits the activity's reward to the RewardManager
 * singleton with the current time, the book ID and the chapter ID. PlaceholderEventCallback, whose
 * handlers do nothing, is passed as the result callback. Nothing is submitted when either ID is
 * empty or the reward is zero. A payload of any other type fails the cast and throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardManager;

public class JiliVideoEventCallback implements Sink {
    public final NovelAdJiliVideoActivity activity;

    public JiliVideoEventCallback(NovelAdJiliVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object data) {
        NovelAdJiliVideoView.PlayerStateListener param = (NovelAdJiliVideoView.PlayerStateListener) data;
        // Whole seconds, because the milliseconds are divided by 1000 before the int cast. For
        // example, 12,345 ms gives 12.
        final int timestamp = (int) (System.currentTimeMillis() / 1000);
        if (!TextUtils.isEmpty(NovelAdJiliVideoActivity.getBookId(activity)) && !TextUtils.isEmpty(NovelAdJiliVideoActivity.getChapterId(activity))) {
            if (NovelAdJiliVideoActivity.getReward(activity) != 0) {
                RewardManager.getInstance().submitReward(NovelAdJiliVideoActivity.getReward(activity), timestamp, NovelAdJiliVideoActivity.getBookId(activity), NovelAdJiliVideoActivity.getChapterId(activity), new PlaceholderEventCallback(this));
            }
        }
    }
}
