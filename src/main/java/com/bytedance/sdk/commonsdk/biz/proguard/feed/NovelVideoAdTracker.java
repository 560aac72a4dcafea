/*
 * Wraps an external AdEventListener so that each ad callback is also reported to AdStatReporter
 * under the "novelVideo" source, then passed on to that listener when it is non-null. onAdStart
 * records the start time and load time, and onAdShow reads them, so show reports carry real values
 * only when start comes first. onAdShow also keeps the AdInfo2 and the play start time that the
 * later click, close, skip, play-end and reward reports measure from. Error callbacks report the
 * failed request using the placement ids from the current adInfo.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import com.bytedance.sdk.commonsdk.biz.proguard.AdEvents.AdEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.adstat.AdTimer;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * 视频广告追踪器
 * 上报各节点打点，并把回调转发给外部监听器
 */
public class NovelVideoAdTracker implements AdEventListener {
    
    private AdInfo2 adInfo;
    private AdEventListener listener;
    /**
     * Both stay 0 until onAdStart runs, so a show that arrives earlier reports zeros.
     */
    private long startTime;
    private long loadTime;
    /**
     * A value of 0 means no show yet; the node reports then set it to the current time, so their
     * duration comes out as 0.
     */
    private long playStartTime;
    
    public NovelVideoAdTracker(AdEventListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onAdShow(AdInfo2 hzAdInfo) {
        this.adInfo = hzAdInfo;
        this.playStartTime = System.currentTimeMillis();
        
        // 上报 show 节点
        AdStatReporter.reportNodeStat("novelVideo", adInfo, "HZ_AD_STAT_NODE_SHOW", 
                loadTime, AdTimer.getInstance().getNovelTime(), startTime);
        
        if (listener != null) {
            listener.onAdShow(hzAdInfo);
        }
    }
    
    @Override
    public void onAdStart() {
        if (listener != null) {
            listener.onAdStart();
        }
        // startTime is taken after the listener returns, so any time spent in the listener counts
        // toward loadTime.
        startTime = System.currentTimeMillis();
        // Load time is measured from AdTimer's novel time, for example 1800 − 1000 = 800 ms.
        loadTime = startTime - AdTimer.getInstance().getNovelTime();
    }
    
    @Override
    public void onAdClick() {
        // The same guard recurs in each timed report, so a missing show never gives a duration
        // counted from the epoch.
        if (playStartTime <= 0) {
            playStartTime = System.currentTimeMillis();
        }
        long time = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("novelVideo", adInfo, "HZ_AD_STAT_NODE_CLICK", 
                time - playStartTime, playStartTime, time);
        
        if (listener != null) {
            listener.onAdClick();
        }
    }
    
    @Override
    public void onAdClose() {
        if (playStartTime <= 0) {
            playStartTime = System.currentTimeMillis();
        }
        long time = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("novelVideo", adInfo, "HZ_AD_STAT_NODE_CLOSE", 
                time - playStartTime, playStartTime, time);
        
        if (listener != null) {
            listener.onAdClose();
        }
    }
    
    @Override
    public void onAdSkip() {
        if (playStartTime <= 0) {
            playStartTime = System.currentTimeMillis();
        }
        long time = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("novelVideo", adInfo, "HZ_AD_STAT_NODE_SKIP", 
                time - playStartTime, playStartTime, time);
        
        if (listener != null) {
            listener.onAdSkip();
        }
    }
    
    @Override
    public void onAdError(AdError2 error) {
        if (listener != null) {
            listener.onAdError(error);
        }
        
        // 上报错误
        String networkId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        AdStatReporter.reportAdRequest("novelVideo", networkId, "novel", 
                adInfo != null ? adInfo.getHzPlaceId() : "", error);
    }
    
    @Override
    public void onPlayError(AdError2 error) {
        if (listener != null) {
            listener.onPlayError(error);
        }
        
        // 上报播放错误
        String networkId = adInfo != null ? adInfo.getNetworkPlacementId() : "";
        AdStatReporter.reportAdRequest("novelVideo", networkId, "novel", 
                adInfo != null ? adInfo.getHzPlaceId() : "", error);
    }
    
    @Override
    public void onPlayEnd() {
        if (playStartTime <= 0) {
            playStartTime = System.currentTimeMillis();
        }
        long time = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("novelVideo", adInfo, "HZ_AD_STAT_NODE_PLAY_END", 
                time - playStartTime, playStartTime, time);
        
        if (listener != null) {
            listener.onPlayEnd();
        }
    }
    
    @Override
    public void onPlayReward() {
        if (playStartTime <= 0) {
            playStartTime = System.currentTimeMillis();
        }
        long time = System.currentTimeMillis();
        AdStatReporter.reportNodeStat("novelVideo", adInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", 
                time - playStartTime, playStartTime, time);
        
        if (listener != null) {
            listener.onPlayReward();
        }
    }
    
    /**
     * Lets a caller attach ad info before onAdShow, so that early error reports carry placement
     * ids; a later onAdShow replaces it.
     */
    public void setAdInfo(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }
}
