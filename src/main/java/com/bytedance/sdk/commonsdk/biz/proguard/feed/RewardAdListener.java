/*
 * Turns ad SDK callbacks for a rewarded video into calls on a RewardVideoListener and into
 * statistics reports. onAdShow records show timestamps, and onAdInfoReady stores the ad info,
 * starts the phase clock and reports the show node. The later reward, playback, click, close and
 * error callbacks each time their node from that phase start to now. Failure callbacks forward the
 * error and report the request with placement fields from the stored ad info, or empty strings
 * when none is stored. The listener may be null, and every forward checks it first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import android.app.Activity;
import android.util.Log;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdCrManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.AdEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.RewardVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;

public class RewardAdListener implements AdEventListener {

    private RewardVideoListener listener;
    private Activity activity;
    /**
     * Set only in the success callback of EventTimer.finishAction; once it is true, onAdReady
     * skips the report.
     */
    private boolean eventReported;

    private AdInfo2 adInfo;
    /**
     * Uuid of the last ad whose click was reported; null until the first non-skipped click.
     */
    private String lastUuid;

    private long showStartTime;
    private long rewardStartTime;
    /**
     * Zero until onAdInfoReady sets it; a timed callback that finds it still zero sets it to now,
     * so that node reports a duration near 0 and later nodes measure from that moment.
     */
    private long phaseStartTime;

    public RewardAdListener(Activity activity, RewardVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdReady() {

        // the event is reported until it succeeds once
        if (!eventReported) {
            EventTimer.finishAction(6,
                    "2",
                    new ResultCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Log.d("devlog", "event success ===>" + s);
                            eventReported = true;
                        }

                        @Override
                        public void onFail(String s) {
                            Log.d("devlog", "event fail ===>" + s);
                        }
                    });
        }
        if (listener != null) {
            // onAdClick ends by calling onAdReady, so every click, skipped or not, reaches the
            // listener through this call.
            listener.onRewardVideoClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onRewardVideoLoaded();
        }
        showStartTime = System.currentTimeMillis();
        // Shows the reward video time kept by AdTimer subtracted from the show time; for example,
        // a show at 10000 ms with a stored 7000 gives 3000.
        rewardStartTime = showStartTime - AdTimer.getInstance().getRewardVideoTime();
    }

    @Override
    public void onRewardVerify(long duration) {

        if(phaseStartTime <= 0){
            phaseStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();

        if (listener != null) {
            // The listener gets the milliseconds since the phase start, the same value reported in
            // the reward node below.
            listener.onRewardVerify(endTime - phaseStartTime);
        }
        AdStatReporter.reportNodeStat("rewardedVideo",adInfo, "HZ_AD_STAT_NODE_PLAY_REWARD",endTime-phaseStartTime,phaseStartTime,endTime);


    }

    @Override
    public void onAdClose(long duration) {

        if(phaseStartTime <= 0){
            phaseStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("rewardedVideo",adInfo, "HZ_AD_STAT_NODE_CLOSE",endTime-phaseStartTime,phaseStartTime,endTime);
        // Runs after the close node is reported and before the listener is told, handing the
        // stored ad info to AdCrManager.
        AdCrManager.getInstance().dismissAndGrant(adInfo);
        if (listener != null) {
            listener.onRewardVideoClosed(endTime - phaseStartTime);
        }
    }

    @Override
    public void onVideoComplete() {

        if (listener != null) {
            listener.onRewardVideoComplete();
        }

        if(phaseStartTime <= 0){
            phaseStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("rewardedVideo",adInfo, "HZ_AD_STAT_NODE_PLAY_END",endTime-phaseStartTime,phaseStartTime,endTime);
    }

    @Override
    public void onVideoError() {

        if (listener != null) {
            listener.onRewardVideoPlayError();
        }
        // With no ad info stored, all three report fields fall back to empty strings.
        String requestKey = adInfo != null ? adInfo.getNetworkPlacementId(): "";
        String networkName = adInfo != null && adInfo.getNetworkType() != null? adInfo.getNetworkType().getName() : "";
        String hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
        // Playback errors carry no SDK error object, so a fixed error with code -1 is built for
        // the request report.
        AdError2 adError = new AdError2("-1", "穿山甲回调OnVideoError，视频播放异常", "-1", "OnVideoError");
        AdStatReporter.reportAdRequest("rewardedVideo",requestKey, networkName, hzPlaceId, adError);
        if(phaseStartTime <= 0){
            phaseStartTime = System.currentTimeMillis();
        }
        long endTime = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("rewardedVideo",adInfo, "HZ_AD_STAT_NODE_PLAY_ERROR",endTime-phaseStartTime,phaseStartTime,endTime);

    }

    @Override
    public void onAdInfoReady(AdInfo2 adInfo) {
        this.adInfo = adInfo;

        // Every later timed node measures its duration from this moment.
        phaseStartTime = System.currentTimeMillis();
        // Passes the values recorded in onAdShow; if onAdShow has not run, both timestamps are
        // still 0.
        AdStatReporter.reportNodeStat("rewardedVideo",adInfo, "HZ_AD_STAT_NODE_SHOW",rewardStartTime,AdTimer.getInstance().getRewardVideoTime(),showStartTime);
        // Hands the ad info to AdCrManager right after the show node; onAdClose later passes the
        // same info to dismissAndGrant.
        AdCrManager.getInstance().requestWithRetry(adInfo);
        if (null != listener) {
            listener.onRewardVideoShown(adInfo);
        }
    }

    @Override
    public void onAdError(AdError2 adError) {
        if (listener != null) {
            listener.onRewardVideoShowFailed(adError);
        }
        String requestKey = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        String networkName = adInfo != null && adInfo.getNetworkType() != null? adInfo.getNetworkType().getName() : "";
        String hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
        AdStatReporter.reportAdRequest("rewardedVideo",requestKey, networkName, hzPlaceId, adError);

    }

    /**
     * Lets a caller store ad info without the show report, so error reports and clicks can read
     * placement fields before onAdInfoReady runs.
     */
    public void setAdInfo(AdInfo2 adInfo){
        this.adInfo = adInfo;
    }

    @Override
    public void onAdFail(AdError2 adError) {
        if (listener != null) {
            listener.onRewardVideoLoadFailed(adError);
        }
        String requestKey = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        String networkName = adInfo != null && adInfo.getNetworkType() != null? adInfo.getNetworkType().getName() : "";
        String hzPlaceId = adInfo != null ? adInfo.getHzPlaceId() : "";
        AdStatReporter.reportAdRequest("rewardedVideo",requestKey, networkName, hzPlaceId, adError);
    }

    @Override
    public void onAdClick(boolean isSkippedClick) {

        // a click is reported only once per ad uuid
        if(!isSkippedClick && !adInfo.getUuid().equals(lastUuid)){
            // A non-skipped click needs adInfo set with a non-null uuid, since both are
            // dereferenced in the check above.
            lastUuid = adInfo.getUuid();
            if(phaseStartTime <= 0){
                phaseStartTime = System.currentTimeMillis();
            }
            long endTime = System.currentTimeMillis();
            AdStatReporter.reportNodeStat("rewardedVideo",adInfo, "HZ_AD_STAT_NODE_CLICK",endTime-phaseStartTime,phaseStartTime,endTime);
        }
        // Runs on every click, including skipped ones and repeats for the same uuid, so the
        // listener is notified even when no click node was sent.
        onAdReady();
    }
}
