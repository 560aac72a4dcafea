/*
 * Works like FlagResetTask: running it sets NovelAdRepository.loading to false and retries
 * accessPreloadAds with the captured enabled flag and request code. It passes retryCount reduced
 * by one, so 3 gives 2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class FlagResetTaskAlt implements FallbackRunnable {
    public final boolean enabled;
    public final int requestCode;
    public final int retryCount;

    @Override
    public void run() {
        NovelAdRepository.loading = false;
        NovelAdRepository.accessPreloadAds(NovelAdRepository.INSTANCE, enabled, requestCode, retryCount - 1);
    }

    public FlagResetTaskAlt(NovelAdRepository repository, boolean enabled, int requestCode, int retryCount) {
        this.enabled = enabled;
        this.requestCode = requestCode;
        this.retryCount = retryCount;
    }
}
