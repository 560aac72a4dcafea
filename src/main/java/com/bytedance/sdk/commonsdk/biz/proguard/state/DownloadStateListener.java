package com.bytedance.sdk.commonsdk.biz.proguard.state;

import app.core.ad.ui.apk.action.state.ActionState;

/** The reward video end frame's download button as its download controller drives it. */
public interface DownloadStateListener {
    /** Whether the button takes the touches of its area. */
    boolean shouldCaptureTouch();

    void updateState(ActionState state, int progress);

    void onStateReset();

    boolean isEndFrameVisible();

    void showIdleState();

    void onViewRecycled();
}
