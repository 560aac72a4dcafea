package com.bytedance.sdk.commonsdk.biz.proguard.guide;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.ui.entity.guide.NewerGuideBean;

/**
 * 新人引流回调
 */
public interface GuideCallback extends BaseCallback {

    /**
     * 展示新人引流弹窗
     */
    void OnGuideShow(NewerGuideBean newerGuideBean);

    /**
     * 展示新人引流弹窗失败
     */
    void OnGuideShowFailed(String err);

}
