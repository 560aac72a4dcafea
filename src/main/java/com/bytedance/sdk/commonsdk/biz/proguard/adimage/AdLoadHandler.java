/*
 * Receives the result of an ad data request for a reader ad host, then either updates the page
 * with the loaded ad or hides the ad root, in both cases on the main thread. A null or invalid
 * result is handled like an outright failure: an error is recorded through AdStatusReporter, a
 * show state of 3 is reported, and a BannerHideTask is posted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class AdLoadHandler implements ResultCallback {
    /**
     * Host whose ad root view the posted tasks act on; BannerHideTask reaches it through this
     * handler.
     */
    public final ReaderAdHostView host;

    public AdLoadHandler(ReaderAdHostView host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded(Object result) {
        // The cast expects AdData2 or null; any other type throws ClassCastException before the
        // validity check.
        AdData2 adData = (AdData2) result;
        if (adData == null || !adData.isValid()) {
            AdStatusReporter.reportAdError();
            NovelLog.logDebug("adinside", "！！parse ad data fail， hide ad");
            com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.reportAdShowState(3);
            // The UI change is posted to the main thread because this callback may arrive on
            // another thread.
            ThreadUtils2.runOnMainThread(new BannerHideTask(this));
            return;
        }
        ThreadUtils2.runOnMainThread(new PageInfoUpdater(this, adData));
    }

    @Override
    public void onAdFailed() {
        AdStatusReporter.reportAdError();
        NovelLog.logDebug("adinside", "！！obtain ad data fail， hide ad");
        com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils.reportAdShowState(3);
        ThreadUtils2.runOnMainThread(new BannerHideTask(this));
    }
}
