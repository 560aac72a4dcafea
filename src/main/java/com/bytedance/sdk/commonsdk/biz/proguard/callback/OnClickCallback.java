package com.bytedance.sdk.commonsdk.biz.proguard.callback;

/**
 * 点击回调
 */
public interface OnClickCallback {

    void onClick();
}
