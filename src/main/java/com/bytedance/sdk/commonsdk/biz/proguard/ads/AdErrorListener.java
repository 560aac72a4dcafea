package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import com.bytedance.sdk.commonsdk.biz.proguard.loader.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;

/**
 * The error answer of the pirated-book ad request: the fallback runs, then the failure and the
 * request's duration are reported.
 */
public class AdErrorListener implements RequestCallback {
    public final FallbackRunnable onFailure;
    public final AdLoader tracker;

    public AdErrorListener(NovelAdRepository repository, FallbackRunnable onFailure, AdLoader tracker) {
        this.onFailure = onFailure;
        this.tracker = tracker;
    }

    @Override
    public void onResult(Object error) {
        NovelLog.logDebug("NovelAdRepository", "loadPirateAdFromServer error: " + error);
        if (onFailure != null) {
            onFailure.run();
        }
        NovelAdUtils.reportEncodeDuration(tracker);
        NovelAdUtils.reportBookStat("adfail");
    }
}
