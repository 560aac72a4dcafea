package com.bytedance.sdk.commonsdk.biz.proguard.callback;

import app.core.ad.ui.apk.action.state.ActionState;

/** Told by DownloadController each time an ad app's download state or progress changes. */
public interface DownloadCallback {
    void onStateChanged(ActionState state, int progress);
}
