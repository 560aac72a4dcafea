/*
 * Sits between a feed ad and the caller's listener, forwarding lifecycle callbacks while recording
 * statistics. onAdLoaded stores the ad info and sets startTime. Close and click reports measure
 * their duration from startTime, falling back to the current time when no load has set it. Render
 * success and error record the render duration on the shared AdTimer singleton, which the show
 * report in onAdLoaded reads back. Clicks are reported once per ad uuid through lastAdId, and
 * every click then runs reportEvent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.AdLifecycleListener;
import com.bytedance.sdk.commonsdk.biz.proguard.feedad.FeedAdListener;
import com.hz.ad.sdk.type.HZAdType;

public class FeedAdPresenter implements FeedAdListener, AdLifecycleListener {

    private FeedAdListener listener;
    /**
     * Set by onAdLoaded or setAdInfo. onAdClick dereferences it on non-island clicks, so it must
     * be set before such a click arrives.
     */
    private AdInfo2 adInfo;
    /**
     * Zero until onAdLoaded runs. A value of zero or less means no start was recorded.
     */
    private long startTime;
    /**
     * Holds the uuid of the last ad whose click was reported. It starts null, so the first click
     * always reports.
     */
    private String lastAdId;

    public FeedAdPresenter(FeedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClose() {
        // Example: a close with no prior load sets startTime to now, so the reported duration is
        // about 0 ms.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
        long closeTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat(
                "nativeExpress",
                adInfo,
                "HZ_AD_STAT_NODE_CLOSE",
                closeTime - startTime,
                startTime,
                closeTime
        );
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onRenderSuccess(float width, float height) {
        AdTimer.getInstance().recordRenderDuration();
        if (listener != null) {
            listener.onRenderSuccess(width, height);
        }
    }

    @Override
    public void reportEvent() {
        // The result is only logged. The listener call below does not depend on it.
        EventTimer.finishAction(6, "11", new ResultCallback() {
            @Override
            public void onFail(String errorMsg) {
                Log.d("feed", "event fail ===>" + errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                Log.d("feed", "event success ===>" + response);
            }
        });
        if (listener != null) {
            listener.reportEvent();
        }
    }

    @Override
    public void onAdClick(boolean islandAd) {
        // A click flagged islandAd skips the click statistic but still runs reportEvent.
        if (!islandAd) {
            // 同一个广告填充，不重复上报点击
            if (!adInfo.getUuid().equals(lastAdId)) {
                lastAdId = adInfo.getUuid();
                if (startTime <= 0) {
                    startTime = System.currentTimeMillis();
                }
                long clickTime = System.currentTimeMillis();
                AdStatReporter.reportNodeStat(
                        "nativeExpress",
                        adInfo,
                        "HZ_AD_STAT_NODE_CLICK",
                        clickTime - startTime,
                        startTime,
                        clickTime
                );
            }
        }
        reportEvent();
    }

    @Override
    public void onAdError(AdError2 adError) {
        AdTimer.getInstance().recordRenderDuration();
        if (listener != null) {
            listener.onAdError(adError);
        }
        // Each field falls back to an empty string when adInfo is null, so an error before any
        // load still reports. The third argument here is the network type name, where
        // AdSourceLogger passes the ad source id.
        AdStatReporter.reportAdRequest(
                "nativeExpress",
                adInfo != null ? adInfo.getNetworkPlacementId() : "",
                adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "",
                adInfo != null ? adInfo.getHzPlaceId() : "",
                adError
        );
    }

    @Override
    public void onAdLoaded(AdInfo2 info) {
        adInfo = info;
        if (listener != null) {
            listener.onAdLoaded(info);
        }
        // startTime is reset on every load, after the listener has been notified, so close and
        // click durations are measured from the latest fill.
        startTime = System.currentTimeMillis();
        // The show node uses the timer's render values rather than startTime.
        AdStatReporter.reportNodeStat(
                "nativeExpress",
                adInfo,
                "HZ_AD_STAT_NODE_SHOW",
                AdTimer.getInstance().getRenderDuration(),
                AdTimer.getInstance().getInfoFlowTime(),
                AdTimer.getInstance().getRenderEndTime()
        );
        AdStatReporter.reportLegacyAdEvent(
                HZAdType.FEED.indexOf(),
                adInfo
        );
    }

    /**
     * Supplies ad info without resetting startTime or sending the show report, unlike onAdLoaded.
     */
    public void setAdInfo(AdInfo2 info) {
        this.adInfo = info;
    }

}
