/*
 * Relays full-video ad callbacks to an optional listener and reports each stage to AdStatReporter
 * under the "fullVideo" type. onAdShown stores the ad info and the show start time. Close,
 * play-end and reward then report the milliseconds elapsed since that start. onAdClicked records
 * the click time and a play time that later show and skip reports reuse. Error callbacks report
 * through reportAdRequest with empty strings for any ad fields they cannot read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.fullvideo.FullVideoListener;
import com.hz.ad.sdk.type.HZAdType;

/**
 * Forwards full-video ad callbacks to a listener and reports stat nodes for them.
 */
public class FullVideoAdTracker implements FullVideoListener, AdLifecycleObserver {

    /**
     * May be null; every forwarding call checks it first.
     */
    private FullVideoListener listener;
    /**
     * Set by onAdShown or setAdInfo; onVisibilityChanged reads its uuid directly, so it must be
     * set before a hidden event arrives.
     */
    private AdInfo2 adInfo;
    /**
     * Uuid of the last ad reported on a hidden event, so repeated hidden events for the same ad
     * produce one stat.
     */
    private String lastAdId;
    /**
     * Zero until onAdShown; the duration reports treat zero or less as "not shown yet".
     */
    private long showStartTime;
    private long eventTime;
    /**
     * Click time minus AdTimer's reward-video time; for example, a click at 4000 with a
     * reward-video time of 1000 gives 3000.
     */
    private long playTime;

    public FullVideoAdTracker(FullVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Only a transition to hidden reports a stat, but onReportEvent runs for both directions.
        if (!isVisible) {
            AdInfo2 adInfo = this.adInfo;
            if (!adInfo.getUuid().equals(lastAdId)) {
                lastAdId = adInfo.getUuid();
                // With no recorded show, start becomes now, so the reported duration is about zero
                // instead of the full epoch time.
                if (showStartTime <= 0L) {
                    showStartTime = System.currentTimeMillis();
                }
                long endTime = System.currentTimeMillis();
                AdStatReporter.reportNodeStat("fullVideo", adInfo, "HZ_AD_STAT_NODE_CLICK", endTime - showStartTime, showStartTime, endTime);
            }
        }
        // Finishes the event timer and signals video start to the listener on every visibility
        // change.
        onReportEvent();
    }

    @Override
    public void onAdShown(AdInfo2 adInfo) {
        this.adInfo = adInfo;
        showStartTime = System.currentTimeMillis();
        // Uses the playTime and eventTime of the latest click, which are both zero if no click has
        // happened yet.
        AdStatReporter.reportNodeStat("fullVideo", this.adInfo, "HZ_AD_STAT_NODE_SHOW", playTime, AdTimer.getInstance().getRewardVideoTime(), eventTime);
        AdStatReporter.reportLegacyAdEvent(HZAdType.FULL_VIDEO.indexOf(), this.adInfo);
        if (listener != null) {
            listener.onFullVideoShown(adInfo);
        }

    }

    @Override
    public void onVideoPrepared() {
        if (listener != null) {
            listener.onFullVideoLoaded();
        }
    }

    @Override
    public void onReportEvent() {
        // The callback results are only logged; failure does not affect the listener call below.
        EventTimer.finishAction(6, "3", new ResultCallback() {

            @Override
            public void onSuccess(String data) {
                Log.d("adtrace", "event success ===>" + data);
            }

            @Override
            public void onFail(String data) {
                Log.d("adtrace", "event fail ===>" + data);
            }
        });
        if (listener != null) {
            listener.onFullVideoStart();
        }
    }
    @Override
    public void onAdClosed(long closeTime) {
        // Same fallback as in onVisibilityChanged: with no show recorded, the close duration is
        // about zero.
        if (showStartTime <= 0L) {
            showStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("fullVideo", adInfo, "HZ_AD_STAT_NODE_CLOSE", endTime - showStartTime, showStartTime, endTime);
        if (listener != null) {
            // The listener receives the elapsed milliseconds measured here, with the same value as
            // the stat.
            listener.onFullVideoClosed(endTime - showStartTime);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onFullVideoClicked();
        }
        // The listener is notified before the timing fields update, so the values a listener sees
        // are from the previous click.
        eventTime = System.currentTimeMillis();
        playTime = eventTime - AdTimer.getInstance().getRewardVideoTime();
    }


    @Override
    public void onPlayEnd() {
        if (listener != null) {
            listener.onFullVideoComplete();
        }
        if (showStartTime <= 0L) {
            showStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("fullVideo", adInfo, "HZ_AD_STAT_NODE_PLAY_END", endTime - showStartTime, showStartTime, endTime);
    }

    @Override
    public void onVideoError(AdError2 error) {
        if (listener != null) {
            listener.onFullVideoLoadFailed(error);
        }
        // Each field falls back to an empty string when adInfo, or its network type, is null, so
        // reporting never needs a prior show.
        String placementId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        String networkType = adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "";
        String hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
        AdStatReporter.reportAdRequest("fullVideo", placementId, networkType, hzPlaceId, error);
    }

    @Override
    public void onAdSkipped() {
        // Skip reports the same click-derived playTime and eventTime as the show stat.
        AdStatReporter.reportNodeStat("fullVideo", this.adInfo, "HZ_AD_STAT_NODE_SKIP", playTime, AdTimer.getInstance().getRewardVideoTime(), eventTime);
        if (listener != null) {
            listener.onFullVideoSkip();
        }
    }

    @Override
    public void onRewardEarned(long rewardTime) {
        // Same fallback: a reward without a recorded show reports about zero milliseconds.
        if (showStartTime <= 0L) {
            showStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("fullVideo", adInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", endTime - showStartTime, showStartTime, endTime);
        if (listener != null) {
            listener.onFullVideoReward(endTime - showStartTime);
        }
    }

    @Override
    public void onRewardVerified() {
        if (listener != null) {
            listener.onFullVideoPlayError();
        }
    }

    @Override
    public void onPlayError(AdError2 error) {
        if (listener != null) {
            listener.onFullVideoShowFailed(error);
        }
        String placementId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        String networkType = adInfo != null && adInfo.getNetworkType() != null ? adInfo.getNetworkType().getName() : "";
        String hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
        AdStatReporter.reportAdRequest("fullVideo", placementId, networkType, hzPlaceId, error);
    }
    /**
     * Lets a caller provide ad info before any show, so error and visibility reports have it.
     */
    public void setAdInfo(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

}
