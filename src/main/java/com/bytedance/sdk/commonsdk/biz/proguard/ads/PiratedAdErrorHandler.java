/*
 * Handles an exception from a pirated ad load. It logs the message under the NovelAdRepository tag
 * and runs the fallback task. It then reports adfail and adcontenterror as book stats and records
 * the encode duration for the AdLoader task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class PiratedAdErrorHandler implements ResultCallback {
    public final FallbackRunnable failTask;
    public final AdLoader task;

    public PiratedAdErrorHandler(NovelAdRepository repository, FallbackRunnable failTask, AdLoader task) {
        this.failTask = failTask;
        this.task = task;
    }

    @Override
    public void onResult(Object o) {
        Exception exception = (Exception) o;
        NovelLog.logErrorWithTag("NovelAdRepository", TextHelper.newBuilderOf("load pirated ad:").append(exception.getMessage()).toString());
        this.failTask.run();
        // Unlike the reader listeners, reporting here goes through book stats and the encode
        // duration.
        NovelAdUtils.reportBookStat("adfail");
        NovelAdUtils.reportBookStat("adcontenterror");
        NovelAdUtils.reportEncodeDuration(this.task);
    }
}
