package com.bytedance.sdk.commonsdk.biz.proguard.guide;

/**
 * 引导显示与消失监听
 */
public interface GuideListener {

    void onGuideShow(String guideText);

    void onGuideDismiss(String guideText);
}
