package com.bytedance.sdk.commonsdk.biz.proguard.download;

import app.core.ad.ui.apk.action.state.ActionState;

/**
 * The vertical video ad's download button as its download controller drives it (the controller's
 * state changes reach updateState).
 */
public interface DownloadCallback extends com.bytedance.sdk.commonsdk.biz.proguard.callback.DownloadCallback {
    void onViewAttached();

    void updateState(ActionState state, int progress);

    void onWindowVisible();

    void onReset();

    /** Whether the button handles its own clicks (else the owner does). */
    boolean shouldHandleClick();

    /** Whether the download starts without a click. */
    boolean isAutoDownloadEnabled();
}
