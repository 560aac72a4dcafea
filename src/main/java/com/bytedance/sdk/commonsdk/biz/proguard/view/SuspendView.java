package com.bytedance.sdk.commonsdk.biz.proguard.view;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.window.SuspendInfo;

/**
 * View of SuspendPresenter: the floating red packet's config, null when the request failed.
 */
public interface SuspendView extends BaseCallback {
    void getSuspendInfo(SuspendInfo suspendInfo);
}
