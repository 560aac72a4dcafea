package com.bytedance.sdk.commonsdk.biz.proguard.callback;

/**
 * 确认操作回调
 */
public interface ActionCallback {

    void onConfirm();
}
