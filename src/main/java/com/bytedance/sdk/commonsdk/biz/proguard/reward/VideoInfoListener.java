package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * Submits a reward once a video info object arrives from the activity.
 */
public class VideoInfoListener implements Sink {
    public final NovelAdVideoActivity activity;

    public VideoInfoListener(NovelAdVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object parameter) {
        NovelAdVideoView.EeKkXgu104EeKkXgu3eeu104 info = (NovelAdVideoView.EeKkXgu104EeKkXgu3eeu104) parameter;
        // Current time in whole seconds, for example 12,345,678 ms becomes 12,345.
        int second = (int) (System.currentTimeMillis() / 1000);
        // Nothing is submitted unless both string values are non-empty and the numeric value is
        // non-zero.
        if (TextUtils.isEmpty(NovelAdVideoActivity.SayƉSayࣴƉ(activity))
                || TextUtils.isEmpty(NovelAdVideoActivity.BFCnƎBFCnǡƎ(activity))
                || NovelAdVideoActivity.yA8LYƑyA8LỶƑ(activity) == 0) {
            return;
        }
        RewardManager.getInstance().submitReward(NovelAdVideoActivity.yA8LYƑyA8LỶƑ(activity), second,
                NovelAdVideoActivity.SayƉSayࣴƉ(activity), NovelAdVideoActivity.BFCnƎBFCnǡƎ(activity),
                new VideoCallbackAdapter(this));
    }
}
