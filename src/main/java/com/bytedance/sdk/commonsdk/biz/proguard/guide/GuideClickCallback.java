package com.bytedance.sdk.commonsdk.biz.proguard.guide;

/**
 * 引导点击回调
 */
public interface GuideClickCallback {

    void onGuideClick();
}
