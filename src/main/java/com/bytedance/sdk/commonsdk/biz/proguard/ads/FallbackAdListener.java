/*
 * Routes an ad load outcome. A success is cast to AdInfo2, passed to the callback and reported as
 * "adsuccess". A failure first runs the fallback loader and then reports "adfail" and
 * "adcontenterror". Either way, the reader duration from the AdLoader is reported last.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;

import app.ad.model.AdInfo2;

/**
 * 广告回调
 */
public class FallbackAdListener implements LoadCallback {
    public final ResultCallback callback;
    public final FallbackRunnable loader;
    public final AdLoader rewardTracker;

    public FallbackAdListener(NovelAdRepository repository, FallbackRunnable loader, AdLoader rewardTracker, ResultCallback callback) {
        this.loader = loader;
        this.rewardTracker = rewardTracker;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        AdInfo2 adInfo = (AdInfo2) result;
        this.callback.onResult(adInfo);
        NovelAdUtils.reportReaderEvent("adsuccess");
        NovelAdUtils.reportReaderDuration(this.rewardTracker);
    }

    @Override
    public void onFail() {
        // The fallback starts before any failure event is reported.
        this.loader.run();
        NovelAdUtils.reportReaderEvent("adfail");
        NovelAdUtils.reportReaderEvent("adcontenterror");
        NovelAdUtils.reportReaderDuration(this.rewardTracker);
    }
}
