/*
 * Turns an ad load outcome into caller callbacks plus reader reporting. A failure runs the
 * fallback task, and a success hands the AdInfo2 to the result callback. Both paths then report
 * the load duration of the same AdLoader task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import app.ad.model.AdInfo2;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.LoadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;

public class AdLoadListener implements LoadCallback {

    public final FallbackRunnable failTask;

    public final AdLoader task;

    public final ResultCallback result;

    public AdLoadListener(NovelAdRepository repository, FallbackRunnable failTask, AdLoader task, ResultCallback result) {
        this.failTask = failTask;
        this.task = task;
        this.result = result;
    }

    /**
     * The fallback runs before any reporting, and a failure reports both adfail and
     * adcontenterror.
     */
    @Override
    public void onFail() {
        this.failTask.run();
        NovelAdUtils.reportReaderEvent("adfail");
        NovelAdUtils.reportReaderEvent("adcontenterror");
        NovelAdUtils.reportReaderDuration(this.task);
    }

    @Override
    public void onSuccess(Object o) {
        // A payload that is not an AdInfo2 throws here, before the result callback or any report
        // runs.
        AdInfo2 adInfo = (AdInfo2) o;
        this.result.onResult(adInfo);
        NovelAdUtils.reportReaderEvent("adsuccess");
        NovelAdUtils.reportReaderDuration(this.task);
    }
}
