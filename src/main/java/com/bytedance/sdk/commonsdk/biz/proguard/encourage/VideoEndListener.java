/*
 * The failure callback of a retried chapter-end request calls retryPlay again, chaining retries
 * until retryLeft reaches 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public class VideoEndListener implements FallbackRunnable {
    public final VideoPlayTask owner;

    public VideoEndListener(VideoPlayTask task) {
        owner = task;
    }

    @Override
    public void run() {
        owner.owner.playCallback.retryPlay();
    }
}
