/*
 * Collects ad resource records in a single shared instance built on BaseAnalysisManager.
 * addResource drops records that are null or have an empty adId, stores the rest through
 * putResource, then calls reportPending unless cacheEnabled marks an upload as under way.
 * reportPending returns early while cacheEnabled is set, within one second of the last successful
 * response, or when no token is loaded. uploadWithRetry posts a batch and, when the post throws,
 * sleeps and calls itself; its success callback records the time, deletes the sent records and
 * clears cacheEnabled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdResourceUploadRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdResourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.StatPathManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdResourceManager extends BaseAnalysisManager {

    /**
     * Counts calls to uploadWithRetry and is cleared only when it reaches 3.
     */
    private int retryCount;
    /**
     * Time in milliseconds of the last successful response; reportPending returns early within one
     * second of it.
     */
    private long lastRequestTime;
    private static volatile AdResourceManager instance;

    private Map<Integer, Integer> limitCfgMap = new HashMap<>();

    public static synchronized AdResourceManager getInstance() {
        if (instance == null) {
            synchronized (AdResourceManager.class) {
                instance = new AdResourceManager();
            }
        }
        return instance;
    }

    // Retries the upload two seconds later; gives up on the third attempt.
    private void uploadWithRetry(JSet<AdResourceInfo> resourceInfos, final List<AdResourceInfo> cachedList) {
        retryCount++;
        // Counting from 0, the first and second calls post, and the third call raises the count to
        // 3 and stops, clearing cacheEnabled so a later report is not blocked.
        if (retryCount >= 3) {
            cacheEnabled = false;
            retryCount = 0;
            return;
        }

        try {
            // Blocks the calling thread for two seconds before each post.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            new AdResourceUploadRequest(resourceInfos).post("YOUR_APP_KEY", new ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Logger2.debug5("[stat] ad resource response, success: " + data);
                    lastRequestTime = System.currentTimeMillis();
                    // Only the records passed in as cachedList are deleted, so records added after
                    // the batch was read stay stored.
                    deleteResources(cachedList);
                    cacheEnabled = false;
                }
            });
        } catch (Throwable throwable) {
            Logger2.error2("[stat] ad resource request node fail", throwable);
            uploadWithRetry(resourceInfos, cachedList);
        }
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

    // Only checks the preconditions; nothing is uploaded from here.
    @Override
    public void reportPending() {
        if (cacheEnabled) {
            return;
        }

        if (System.currentTimeMillis() - lastRequestTime < 1 * 1000) {
            return;
        }

        if (TextUtils.isEmpty(HzParameter.loadToken())) {
            return;
        }
    }

    public synchronized void addResource(AdResourceInfo info) {
        if (info == null || TextUtils.isEmpty(info.adId)) {
            return;
        }

        // The record is stored before the cacheEnabled check, so it is kept even when no report is
        // started.
        putResource(info);

        if (cacheEnabled) {
            return;
        }

        reportPending();
    }
}
