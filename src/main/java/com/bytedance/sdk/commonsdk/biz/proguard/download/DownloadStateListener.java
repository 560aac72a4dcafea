/*
 * Callbacks that DownloadTaskListener forwards download events to. Each takes a DownloadTask,
 * except onError, which gets a DownloadError carrying the message, task and throwable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface DownloadStateListener {

    void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    void onCompleted(DownloadTask task);

    void onPending(DownloadTask task, int soFarBytes, int totalBytes);
    void onPaused(DownloadTask task);
    void onBlockComplete(DownloadTask task, int soFarBytes, int totalBytes);

    void onError(DownloadError error);
}
