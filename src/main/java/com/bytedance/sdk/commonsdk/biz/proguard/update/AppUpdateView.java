package com.bytedance.sdk.commonsdk.biz.proguard.update;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;

/**
 * View of AppUpdatePresenter: told when an app update report was accepted by the server.
 */
public interface AppUpdateView extends BaseCallback {
    void onUpdateSuccess(String msg);
}
