package com.bytedance.sdk.commonsdk.biz.proguard.status;

import app.download.status.DownloadState;

/** The reward video's download button as its download controller drives it. */
public interface DownloadStatusListener {
    /** Whether the button is enabled before any state arrives. */
    boolean isEnabledByDefault();

    /** The controller is done with the button. */
    void onFinish();

    void onDownloadStateChanged(DownloadState state, int progress);
}
