package com.bytedance.sdk.commonsdk.biz.proguard.guide;

/**
 * 引导点击监听
 */
public interface GuideClickListener {

    void onGuideClick();
}
