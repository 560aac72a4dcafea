package com.bytedance.sdk.commonsdk.biz.proguard.risk;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.riskreport.RiskAdBizReport;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.lanlara.risk.stat.bean.RiskAdBizInfo;

import java.util.ArrayList;

/**
 * Collects the ad-business records (show, click, reward...) and sends them to the risk server in
 * one signed batch whenever an Activity is created or paused.
 */
public class RiskAdUploader {

    public static final Object lock = new Object();

    public static RiskAdUploader riskAdUploader = new RiskAdUploader();

    private final ArrayList<RiskAdBizInfo> pending = new ArrayList<>();

    private boolean uploading;

    public synchronized void add(RiskAdBizInfo info) {
        if (info != null) {
            pending.add(info);
        }
    }

    public void uploadPending() {
        final ArrayList<RiskAdBizInfo> batch;
        synchronized (this) {
            if (uploading || pending.isEmpty()) {
                return;
            }
            uploading = true;
            batch = new ArrayList<>(pending);
        }
        AppExecutors.getInstance().execute(() -> {
            boolean sent = false;
            try {
                // The code gives no path of its own for these reports: they go to the base URL.
                new RiskAdBizReport(batch) {
                    @Override
                    public String getApiPath() {
                        return "";
                    }
                }.submit(response -> LogUtils.logDebug("ad biz report: " + response));
                sent = true;
            } catch (Throwable t) {
                LogUtils.logError("ad biz report failed: " + t);
            } finally {
                synchronized (this) {
                    if (sent) {
                        pending.removeAll(batch);
                    }
                    uploading = false;
                }
            }
        });
    }
}
