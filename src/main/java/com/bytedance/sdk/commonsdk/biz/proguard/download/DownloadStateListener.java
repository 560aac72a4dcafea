package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.N4Vu536N4Vu1011u536.a0BA9su101a0BA9su9a4u101;

public interface DownloadStateListener {

    void onProgress(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes);

    void onCompleted(a0BA9su101a0BA9su9a4u101 task);

    void onPending(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes);
    void onPaused(a0BA9su101a0BA9su9a4u101 task);
    void onBlockComplete(a0BA9su101a0BA9su9a4u101 task, int soFarBytes, int totalBytes);

    /**
     * The task is not passed directly; it sits inside DownloadError and may be null.
     */
    void onError(DownloadError error);
}
