/*
 * Records ad business events and uploads them in batches, as a single shared instance on
 * BaseAnalysisManager, and also holds timestamps for several ad kinds plus a limit config id per
 * ad type. addBizInfo and addBizInfoAndReport store events that carry both an adId and a node
 * while uploadEnabled is set; the latter then calls reportPending. reportPending and
 * reportWithCapSign share cacheEnabled as an in-flight guard: they set it, submit a background
 * task that reads every stored event and posts it, and clear it on success, on an early exit, or
 * once retries give up. Both also need one second since lastUploadTime and AdCrManager not
 * requesting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdActStatRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.StatPathManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdTimer extends BaseAnalysisManager {

    private static volatile AdTimer instance;

    /**
     * Set by callers through the setters; recordRenderDuration uses infoFlowTime as its start.
     */
    private long infoFlowTime;
    private long splashTime;
    private long voiceTime;
    private long drawStartTime;
    private long drawEndTime;
    /**
     * Computed only by recordDrawDuration.
     */
    private long drawDuration;
    private long lpStartTime;
    private long fullVideoTime;
    private long rewardVideoTime;
    private long bannerTime;
    private long interstitialTime;
    private long novelTime;
    private long renderEndTime;
    /**
     * Computed only by recordRenderDuration.
     */
    private long renderDuration;
    /**
     * Shared by both report paths through uploadWithRetry; it is reset on a retried success or
     * once it reaches 3.
     */
    private int retryCount;
    /**
     * Maps an ad type to its limit config id; a type never set reads back as null.
     */
    private Map<Integer, Integer> adTypeLimitMap = new HashMap();

    // Retries the upload two seconds later; gives up on the third attempt.
    private void uploadWithRetry(JSet<AdBizInfo> cachedBizInfoSet, final List<AdBizInfo> cachedList) {
        retryCount++;
        // Counting from 0, the first and second calls post, and the third raises the count to 3
        // and stops, clearing cacheEnabled.
        if (retryCount >= 3) {
            cacheEnabled = false;
            retryCount = 0;
            return;
        }

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            new AdActStatRequest(cachedBizInfoSet).post("YOUR_APP_KEY", new ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Logger2.debug5("[stat] ad biz response, success: " + data);
                    lastUploadTime = System.currentTimeMillis();
                    deleteBizInfos(cachedList);
                    // Reset here so a later failure again gets the full number of attempts.
                    retryCount = 0;
                    cacheEnabled = false;
                }
            });
        } catch (Throwable throwable) {
            Logger2.error2("[stat] ad biz request node fail", throwable);
            uploadWithRetry(cachedBizInfoSet, cachedList);
        }
    }

    public static synchronized AdTimer getInstance() {
        if (instance == null) {
            synchronized (AdTimer.class) {
                instance = new AdTimer();
            }
        }
        return instance;
    }

    @Override
    protected File getLogFile() {
        return new File(StatPathManager.getStatDir(), "adBizStatTmp.bat");
    }

    @Override
    protected File getCacheDir() {
        return new File(StatPathManager.getStatDir(), "adBizStat.bat");
    }

    @Override
    protected int getMaxLogCount() {
        return 1;
    }

    /**
     * Stamps each stored event with the current cap id from AdCrManager and passes it back to
     * statDb; an empty store is left as is.
     */
    public void saveAllPending() {
        List<AdBizInfo> cacheList = getAllBizInfos();

        if (cacheList.isEmpty()) {
            return;
        }

        for (AdBizInfo bizInfo : cacheList) {
            // Overwrites any capSign the event already carried.
            bizInfo.capSign = AdCrManager.getInstance().getAdCrId();
            statDb.put(bizInfo);
        }
    }

    public synchronized void addBizInfo(AdBizInfo bizInfo) {
        if (bizInfo == null || TextUtils.isEmpty(bizInfo.adId) || TextUtils.isEmpty(bizInfo.node)) {
            return;
        }

        // While uploads are disabled, valid events are dropped rather than stored.
        if (!uploadEnabled) {
            return;
        }

        saveBizInfo(bizInfo);
    }


    @Override
    public synchronized void reportPending() {
        if (cacheEnabled) {
            return;
        }

        // With lastUploadTime at 10,000 ms, a call at 10,500 ms returns here and one at 11,000 ms
        // goes on, since 1,000 is not below 1,000.
        if (System.currentTimeMillis() - lastUploadTime < 1 * 1000) {
            return;
        }

        if (AdCrManager.getInstance().isRequesting()) {
            return;
        }

        // Set before the task is queued, so a second call arriving before the task runs returns at
        // the first check; both methods hold the same lock while testing and setting it.
        cacheEnabled = true;
        submit(new Task() {
            @Override
            public void work(Object... args) {
                // Also set before submit. Every early return clears it, so it stays true only
                // while a request is out or being retried.
                cacheEnabled = true;
                // If the base class refuses the upload, the flag is cleared so later reports are
                // not blocked.
                if (!shouldUpload()) {
                    cacheEnabled = false;
                    return;
                }

                // The same list is later handed to deleteBizInfos, so only events sent in this
                // batch are removed and events saved in the meantime wait for the next report.
                final List<AdBizInfo> cacheList = getAllBizInfos();
                if (cacheList.isEmpty()) {
                    cacheEnabled = false;
                    return;
                }

                // Copies the events into the JSet the request takes.
                JSet<AdBizInfo> cachedBizInfoSet = new JSet<>();

                for (AdBizInfo bizInfo : cacheList) {
                    cachedBizInfoSet.add(bizInfo);
                }

                try {
                    new AdActStatRequest(cachedBizInfoSet).post("YOUR_APP_KEY", new ResponseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            Logger2.debug5("[stat] ad biz response, success: " + data);
                            lastUploadTime = System.currentTimeMillis();
                            deleteBizInfos(cacheList);
                            cacheEnabled = false;
                        }
                    });
                } catch (Throwable throwable) {
                    Logger2.error2("[stat] ad biz request node fail", throwable);
                    // The flag stays set while retrying; uploadWithRetry clears it on success or
                    // after giving up.
                    uploadWithRetry(cachedBizInfoSet, cacheList);
                }
            }
        });
    }

    /**
     * Follows reportPending, but also returns when no token is loaded and fills in capSign before
     * sending.
     */
    public synchronized void reportWithCapSign(final String capSign) {
        if (cacheEnabled) {
            return;
        }

        if (System.currentTimeMillis() - lastUploadTime < 1 * 1000) {
            return;
        }

        if (AdCrManager.getInstance().isRequesting()) {
            return;
        }
        if (TextUtils.isEmpty(HzParameter.loadToken())){
            return;
        }
        cacheEnabled = true;


        submit(new Task() {
            @Override
            public void work(Object... args) {
                cacheEnabled = true;
                if (!shouldUpload()) {
                    cacheEnabled = false;
                    return;
                }

                final List<AdBizInfo> cacheList = getAllBizInfos();
                if (cacheList.isEmpty()) {
                    cacheEnabled = false;
                    return;
                }

                JSet<AdBizInfo> cachedBizInfoSet = new JSet<>();
                for (AdBizInfo bizInfo : cacheList) {
                    // Only blank capSign values are filled, so an id stamped by saveAllPending is
                    // kept.
                    if (TextUtils.isEmpty(bizInfo.capSign)) {
                        bizInfo.capSign = capSign;
                    }
                    cachedBizInfoSet.add(bizInfo);
                }

                try {
                    new AdActStatRequest(cachedBizInfoSet).post("YOUR_APP_KEY", new ResponseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            Logger2.debug5("[stat] ad biz response, success: " + data);
                            lastUploadTime = System.currentTimeMillis();
                            deleteBizInfos(cacheList);
                            cacheEnabled = false;
                        }
                    });
                } catch (Throwable throwable) {
                    Logger2.error2("[stat] ad biz request node fail", throwable);
                    uploadWithRetry(cachedBizInfoSet, cacheList);
                }
            }
        });
    }

    public long getInfoFlowTime() {
        return infoFlowTime;
    }

    public void setInfoFlowTime(long infoFlowTime) {
        this.infoFlowTime = infoFlowTime;
    }

    public long getSplashTime() {
        return splashTime;
    }

    public void setSplashTime(long splashTime) {
        this.splashTime = splashTime;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public long getDrawStartTime() {
        return drawStartTime;
    }

    public void setDrawStartTime(long drawStartTime) {
        this.drawStartTime = drawStartTime;
    }

    public long getDrawEndTime() {
        return drawEndTime;
    }

    /**
     * Duration is now minus drawStartTime; with a start of 1,000 and now at 1,750 it is 750, and
     * with no start ever set it equals the current time.
     */
    public void recordDrawDuration() {
        this.drawEndTime = System.currentTimeMillis();
        this.drawDuration = this.drawEndTime - this.drawStartTime;
    }

    public long getDrawDuration() {
        return drawDuration;
    }

    /**
     * Measured from infoFlowTime; infoFlowTime 5,000 with now at 5,300 gives 300.
     */
    public void recordRenderDuration() {
        this.renderEndTime = System.currentTimeMillis();
        this.renderDuration = this.renderEndTime - this.infoFlowTime;
    }

    public long getRenderDuration() {
        return renderDuration;
    }

    public long getFullVideoTime() {
        return fullVideoTime;
    }

    public void setFullVideoTime(long fullVideoTime) {
        this.fullVideoTime = fullVideoTime;
    }

    public long getRewardVideoTime() {
        return rewardVideoTime;
    }

    public void setRewardVideoTime(long rewardVideoTime) {
        this.rewardVideoTime = rewardVideoTime;
    }

    public long getBannerTime() {
        return bannerTime;
    }

    public void setBannerTime(long bannerTime) {
        this.bannerTime = bannerTime;
    }

    public long getInterstitialTime() {
        return interstitialTime;
    }

    public void setInterstitialTime(long interstitialTime) {
        this.interstitialTime = interstitialTime;
    }

    public long getNovelTime() {
        return novelTime;
    }

    public void setNovelTime(long novelTime) {
        this.novelTime = novelTime;
    }

    public long getRenderEndTime() {
        return renderEndTime;
    }




    /**
     * Returns null when no id was set for adType, so unboxing the result without a check throws.
     */
    public Integer getLimitCfgId(int adType) {
        return adTypeLimitMap.get(adType);
    }

    public void setLimitCfgId(int adType, int limitCid) {
        adTypeLimitMap.put(adType, limitCid);
    }



    public synchronized void addBizInfoAndReport(AdBizInfo adStatBizInfo) {
        // Runs on every call, before validation, so rejected events still reach AdErrorReporter.
        AdErrorReporter.getInstance().reportError(null);
        if (adStatBizInfo == null || TextUtils.isEmpty(adStatBizInfo.adId) || TextUtils.isEmpty(adStatBizInfo.node)) {
            return;
        }

        if (!uploadEnabled) {
            return;
        }

        // The event is stored before the cacheEnabled check, so it is kept even when an upload is
        // already under way.
        saveBizInfo(adStatBizInfo);


        if (cacheEnabled) {
            return;
        }

        // reportPending repeats the cacheEnabled check under the same lock and adds the timing and
        // AdCrManager guards.
        reportPending();
    }

}
