/*
 * Handles a reader ad load and accepts the result only when the loaded AdData2 reports itself
 * available. An available ad is pushed onto NovelAdRepository's shared adStack before the result
 * callback sees it. An unavailable one triggers the same fallback as a failed load. Every outcome
 * reports the load duration for the AdLoader task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;

public class AdResultListener2 implements LoadCallback {
    public final FallbackRunnable failTask;
    public final AdLoader task;
    public final ResultCallback result;

    @Override
    public void onFail() {
        this.failTask.run();
        NovelAdUtils.reportReaderEvent("adfail");
        NovelAdUtils.reportReaderEvent("adcontenterror");
        NovelAdUtils.reportReaderDuration(this.task);
    }

    @Override
    public void onSuccess(Object data) {
        AdData2 adData = (AdData2)data;
        // Even when the ad is unavailable and the fallback ran, the event below is still reported
        // as adsuccess.
        if (adData.isAvailable()) {
            NovelAdRepository.adStack.push(adData);
            this.result.onResult(adData);
        } else {
            this.failTask.run();
        }
        NovelAdUtils.reportReaderEvent("adsuccess");
        NovelAdUtils.reportReaderDuration(this.task);
    }

    public AdResultListener2(NovelAdRepository repository, FallbackRunnable failTask, AdLoader task, ResultCallback result) {
        this.failTask = failTask;
        this.task = task;
        this.result = result;
    }
}
