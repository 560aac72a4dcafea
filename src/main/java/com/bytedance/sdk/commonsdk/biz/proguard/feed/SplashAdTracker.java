/*
 * Wraps another AdLoadListener for a splash placement: each callback is passed on to the wrapped
 * listener when one is set and is also reported through AdStatReporter under the "splash" label.
 * onEnabledChanged records when the ad was shown and how long after AdTimer's splash time that
 * was. onSlotReady stores the ad info, starts the timer used by the later close, skip and click
 * reports, and reports the values recorded earlier. onResult with false reports a click once per
 * ad uuid, then runs onFinish, which records a finished action through EventTimer before
 * forwarding.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.AdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adcallback.FlagListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;

public class SplashAdTracker implements AdLoadListener, FlagListener {
    private AdInfo2 adInfo;
    private AdLoadListener listener;
    /**
     * Uuid of the last ad whose click was reported; repeated false results for the same ad send no
     * second click report.
     */
    private String lastAdId;
    /**
     * Set by onEnabledChanged and zero until then.
     */
    private long showTime;
    /**
     * Set by onSlotReady; the close, skip and click reports use the current time instead when it
     * is still zero or less, which makes their duration 0.
     */
    private long startTime;
    private long displayDuration;

    public SplashAdTracker(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdError2 hzError) {
        if( listener != null) {
            listener.onAdLoaded(hzError);
        }
        // Each value falls back to an empty string when no ad info is set yet, so a load that
        // arrives before onSlotReady or setAdInfo still reaches the reporter.
        String lastPlacementId = (adInfo != null ? adInfo.getNetworkPlacementId() : "");
        String lastPlatform = (adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "");
        String lastHzPlacement = (adInfo != null ? adInfo.getHzPlaceId() : "");
        AdStatReporter.reportAdRequest("splash", lastPlacementId, lastPlatform, lastHzPlacement, hzError);
    }

    @Override
    public void onAdFailed(AdError2 hzError) {
        if( listener != null) {
            listener.onAdFailed(hzError);
        }

        String lastPlacementId = (adInfo != null ? adInfo.getNetworkPlacementId() : "");
        String lastPlatform = (adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "");
        String lastHzPlacement = (adInfo != null ? adInfo.getHzPlaceId() : "");
        AdStatReporter.reportAdRequest("splash", lastPlacementId, lastPlatform, lastHzPlacement, hzError);
    }

    @Override
    public void onEnabledChanged(boolean isTimeout) {
        if( listener != null) {
            listener.onEnabledChanged(isTimeout);
        }
        long currentTime = System.currentTimeMillis();
        // This local shadows the startTime field, which stays unchanged here.
        long startTime = AdTimer.getInstance().getSplashTime();
        // Example: splash time 1000 and now 1800 give displayDuration 800 and showTime 1800.
        displayDuration = currentTime - startTime;
        showTime = currentTime;
    }

    @Override
    public void onStart() {
        if( startTime <= 0 ) {
            startTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        // Duration is end minus start; for example, start 2000 and end 5000 report 3000 ms.
        AdStatReporter.reportNodeStat("splash", adInfo, "HZ_AD_STAT_NODE_CLOSE",
                endTime - startTime,
                startTime, endTime
        );
        if( listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onSlotReady(AdInfo2 hzAdInfo) {
        this.adInfo = hzAdInfo;
        this.startTime = System.currentTimeMillis();
        // Sends the duration and show time saved by onEnabledChanged; if that has not run yet,
        // both are 0.
        AdStatReporter.reportNodeStat("splash", adInfo, "HZ_AD_STAT_NODE_SHOW",
                displayDuration,
                AdTimer.getInstance().getSplashTime(), showTime);
        if( listener != null) {
            listener.onSlotReady(hzAdInfo);
        }
    }

    @Override
    public void onFinish() {
        // Reports a finished action to EventTimer; the callback only logs success or failure and
        // has no effect on forwarding.
        EventTimer.finishAction(6,"4", new ResultCallback() {
            @Override
            public void onFail(String s) {
                Log.d("jdoe", "event fail ===>" + s);
            }

            @Override
            public void onSuccess(String s) {
                Log.d("jdoe", "event success ===>" + s);
            }
        });
        if( listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onClose() {
        if( listener != null) {
            listener.onClose();
        }
        // Unlike onStart, the wrapped listener is told first and the stat is reported afterwards.
        if( startTime <= 0 ) {
            startTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("splash", adInfo, "HZ_AD_STAT_NODE_SKIP",
                endTime - startTime,
                startTime, endTime);
    }

    @Override
    public void onResult(boolean result) {
        if( !result ) {
            //click
            if( !adInfo.getUuid().equals(lastAdId) ) {
                lastAdId = adInfo.getUuid();
                if( startTime <= 0 ) {
                    startTime = System.currentTimeMillis();
                }
                long endTime = System.currentTimeMillis();
                AdStatReporter.reportNodeStat("splash", adInfo, "HZ_AD_STAT_NODE_CLICK",
                        endTime - startTime,
                        startTime, endTime);
            }
        }
        // Runs for both true and false results, so every result triggers the EventTimer report and
        // the listener's onFinish.
        onFinish();
    }

    public void setAdInfo(AdInfo2 hzAdInfo) {
        this.adInfo = hzAdInfo;
    }
}
