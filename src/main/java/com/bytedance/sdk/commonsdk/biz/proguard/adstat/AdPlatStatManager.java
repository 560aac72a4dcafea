/*
 * Collects ad-provider fill records and uploads them in batches. addStat checks an AdBizInfo,
 * turns it into JSON and hands it to the inherited appendLog. When no upload is marked as running,
 * addStat sets the uploading flag and calls reportPending. reportPending submits a task that reads
 * the stored entries, parses each back into AdBizInfo, gathers them in a JSet and posts one
 * AdFillStatRequest. On success the task records the upload time and trims as many entries as it
 * read. The volatile uploading flag is shared between addStat and the task; the task clears it
 * when it stops early, when the post throws, or in onSuccess.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdFillStatRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.StatPathManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.ad.sdk.stat.base.BaseAnalysisManager;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.json.JsonUtils;

import java.io.File;
import java.util.List;

public class AdPlatStatManager extends BaseAnalysisManager {

    private static volatile AdPlatStatManager instance;
    // True while an upload task runs; addStat leaves new entries in the log meanwhile.
    private volatile boolean uploading;

    /**
     * Lazily builds the one shared instance; the method itself is synchronized, so two threads
     * cannot both create one.
     */
    public static synchronized AdPlatStatManager getInstance() {
        if (instance == null) {
            synchronized (AdPlatStatManager.class) {
                instance = new AdPlatStatManager();
            }
        }
        return instance;
    }

    /**
     * Drops a record that lacks a provider key or node, or whose appId is 0. While uploadEnabled
     * is false, it drops every record.
     */
    public synchronized void addStat(AdBizInfo info) {
        if (info == null || TextUtils.isEmpty(info.adProviderKey)
                || info.appId == 0 || TextUtils.isEmpty(info.node)) {
            return;
        }
        if (!uploadEnabled) {
            return;
        }
        String json = JsonUtils.toJsonObject(info).toString();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        appendLog(json);
        // Only one upload is scheduled at a time; a record appended while an upload runs is stored
        // but does not schedule another upload here.
        if (!uploading) {
            uploading = true;
            reportPending();
        }
    }

    /**
     * The cache and log files both sit in StatPathManager's stat directory and differ only in file
     * name.
     */
    @Override
    protected File getCacheDir() {
        return new File(StatPathManager.getStatDir(),
                "adPFStat.bat");
    }

    @Override
    protected File getLogFile() {
        return new File(StatPathManager.getStatDir(),
                "adPFStatStatTmp.bat");
    }

    @Override
    protected int getMaxLogCount() {
        return 1;
    }

    @Override
    public void reportPending() {
        submit(new Task() {
            @Override
            public void work(Object... args) {
                // uploading is also set by addStat before scheduling, and every early exit must
                // reset it, or addStat stops scheduling uploads.
                uploading = true;
                if (!shouldUpload()) {
                    uploading = false;
                    return;
                }

                List<String> logs = readLogs();
                if (logs.isEmpty()) {
                    uploading = false;
                    return;
                }
                // pendingCount holds the size of this batch so onSuccess trims only that many
                // entries; for example, three entries read gives trimLogs(3).
                pendingCount = logs.size();
                JSet<AdBizInfo> sdks = new JSet<>();
                for (String log : logs) {
                    AdBizInfo stat = JsonUtils.parseObject(log, AdBizInfo.class);
                    sdks.add(stat);
                }
                try {
                    AdFillStatRequest request = new AdFillStatRequest(sdks);
                    request.post("YOUR_APP_KEY",
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.debug5("[stat] ad plat fill response, success: " + response);
                                    lastUploadTime = System.currentTimeMillis();
                                    trimLogs(pendingCount);
                                    uploading = false;
                                }
                            });
                } catch (Throwable e) {
                    // A thrown request clears the flag without trimming, so the entries stay
                    // stored for the next reportPending.
                    LogUtil.error2("[stat] ad plat fill request node fail", e);
                    uploading = false;
                }
            }
        });
    }
}
