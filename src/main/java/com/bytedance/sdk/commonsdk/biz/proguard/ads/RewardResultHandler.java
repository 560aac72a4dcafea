/*
 * Handles one finished preload step. It clears the shared loading flag and preloads the images of
 * the returned AdData2. It then starts the next preload with the same reward flag and timeout and
 * one fewer retry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;

public class RewardResultHandler implements ResultCallback {
    public final boolean rewarded;
    public final int timeout;
    public final int retryCount;

    public RewardResultHandler(NovelAdRepository repository, boolean rewarded, int timeout, int retryCount) {

        this.rewarded = rewarded;
        this.timeout = timeout;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(Object result) {
        AdData2 adData = (AdData2) result;
        // Cleared before the next preload is requested.
        NovelAdRepository.loading = false;
        NovelAdRepository repository = NovelAdRepository.INSTANCE;
        NovelAdRepository.accessPreloadAdImages(repository, adData);
        // For example, retryCount 3 is passed on as 2.
        NovelAdRepository.accessPreloadAds(repository, rewarded, timeout, retryCount - 1);
    }
}
