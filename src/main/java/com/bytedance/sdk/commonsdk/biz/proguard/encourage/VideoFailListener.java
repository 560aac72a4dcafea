/*
 * The failure callback of the first chapter-end request made by onVideoClick starts the retry
 * cycle through retryPlay.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.encourage;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.FallbackRunnable;

public class VideoFailListener implements FallbackRunnable {
    public final EncourageVideoAd owner;

    public VideoFailListener(EncourageVideoAd ad) {
        owner = ad;
    }

    @Override
    public void run() {
        owner.playCallback.retryPlay();
    }
}
