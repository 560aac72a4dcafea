package com.bytedance.sdk.commonsdk.biz.proguard.receiver;

import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadTask;

import app.download.status.DownloadStatusCode;

/**
 * The download behind an app-download button: the file task that fetches the apk and the status
 * the button last reported for it.
 */
public class StatusReceiver {
    public DownloadTask worker;
    public DownloadStatusCode status = DownloadStatusCode.STATUS_NONE;

    public StatusReceiver(DownloadTask worker) {
        this.worker = worker;
    }

    public void setStatus(DownloadStatusCode status) {
        this.status = status;
    }
}
