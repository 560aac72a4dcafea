/*
 * Bridges an ad load result to the caller. On success it casts the result to AdInfo2, hands it to
 * the callback and reports a success event. On failure it runs the fallback runnable and then
 * reports two failure events. Both paths end by reporting the reader duration from the stored
 * AdLoader.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;

import app.ad.model.AdInfo2;

/**
 * 广告状态 回调
 */
public class AdLoadCallback implements LoadCallback {
    public final ResultCallback callback;
    public final FallbackRunnable loader;
    public final AdLoader rewardTracker;

    public AdLoadCallback(NovelAdRepository repository, FallbackRunnable loader, AdLoader rewardTracker, ResultCallback callback) {
        this.loader = loader;
        this.rewardTracker = rewardTracker;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the loader delivers anything other than an
        // AdInfo2.
        AdInfo2 adInfo = (AdInfo2) result;
        this.callback.onResult(adInfo);
        NovelAdUtils.reportReaderEvent("adsuccess");
        NovelAdUtils.reportReaderDuration(this.rewardTracker);
    }

    @Override
    public void onFail() {
        this.loader.run();
        NovelAdUtils.reportReaderEvent("adfail");
        NovelAdUtils.reportReaderEvent("adcontenterror");
        NovelAdUtils.reportReaderDuration(this.rewardTracker);
    }
}
