package com.bytedance.sdk.commonsdk.biz.proguard.state;

import app.download.status.DownloadState;

/** The reward video end frame's download button as its download controller drives it. */
public interface DownloadStateListener {
    /** Whether the button takes the touches of its area. */
    boolean shouldCaptureTouch();

    void updateState(DownloadState state, int progress);

    void onStateReset();

    boolean isEndFrameVisible();

    void showIdleState();

    void onViewRecycled();
}
