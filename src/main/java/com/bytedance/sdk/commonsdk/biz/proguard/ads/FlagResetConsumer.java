/*
 * Continues an ad preload chain after one ad arrives. It clears the repository's loading flag,
 * preloads that ad's images and then starts the next preload.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;

public class FlagResetConsumer implements ResultCallback {
    public final boolean enabled;
    public final int requestCode;
    public final int retryCount;

    @Override
    public void onResult(Object o) {
        AdData2 adData = (AdData2) o;
        NovelAdRepository.loading = false;
        NovelAdRepository.accessPreloadAdImages(NovelAdRepository.INSTANCE, adData);
        // Try again with one attempt fewer
        NovelAdRepository.accessPreloadAds(NovelAdRepository.INSTANCE, enabled, requestCode, retryCount - 1);
    }

    /**
     * Captures the arguments of the preload call that created it, so the follow-up call repeats
     * them. For example, retryCount 3 leads to a call with 2.
     */
    public FlagResetConsumer(NovelAdRepository repository, boolean enabled, int requestCode, int retryCount) {
        this.enabled = enabled;
        this.requestCode = requestCode;
        this.retryCount = retryCount;
    }
}
