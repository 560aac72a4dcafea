package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.api.ApiResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.request.AdRequest;

import app.ad.model.AdInfo2;

/**
 * 广告状态 回调
 */
public class AdLoadCallback implements ApiResultCallback {
    public final ResultCallback callback;
    public final LoadTask loader;
    public final AdRequest rewardTracker;

    public AdLoadCallback(NovelAdRepository repository, LoadTask loader, AdRequest rewardTracker, ResultCallback callback) {
        this.loader = loader;
        this.rewardTracker = rewardTracker;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Throws ClassCastException if the result is not an AdInfo2.
        AdInfo2 adInfo = (AdInfo2) result;
        this.callback.onResult(adInfo);
        // The caller gets the ad before the success event is reported. The duration is reported on
        // both paths.
        NovelAdUtils.reportReaderEvent("adsuccess");
        NovelAdUtils.reportReaderDuration(this.rewardTracker);
    }

    @Override
    public void onFail() {
        // The fallback task runs first. Both failure events and the duration are logged after it
        // returns.
        this.loader.run();
        NovelAdUtils.reportReaderEvent("adfail");
        NovelAdUtils.reportReaderEvent("adcontenterror");
        NovelAdUtils.reportReaderDuration(this.rewardTracker);
    }
}
