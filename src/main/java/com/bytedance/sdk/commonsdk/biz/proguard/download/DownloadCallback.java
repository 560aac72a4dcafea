package com.bytedance.sdk.commonsdk.biz.proguard.download;

import novel.download.status.DownloadStatus;

/** The vertical video ad's download button as its download controller drives it. */
public interface DownloadCallback {
    void onViewAttached();

    void updateState(DownloadStatus status, int progress);

    void onWindowVisible();

    void onReset();

    /** Whether the button handles its own clicks (else the owner does). */
    boolean shouldHandleClick();

    /** Whether the download starts without a click. */
    boolean isAutoDownloadEnabled();
}
