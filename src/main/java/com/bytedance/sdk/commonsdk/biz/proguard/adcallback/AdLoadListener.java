/*
 * Callback contract for one ad load. Implementers hear when loading starts and finishes, when the
 * slot may be filled, when the ad loads, fails or closes, and when the enabled state changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adcallback;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * 广告加载监听
 */
public interface AdLoadListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded(AdError2 error);


    /**
     * 可以开始填充广告位
     *
     * @param info 控制填充逻辑
     */
    void onSlotReady(AdInfo2 info);

    /**
     * 广告加载失败
     */
    void onAdFailed(AdError2 error);

    /**
     * 广告关闭
     */
    void onClose();


    /**
     * 开始去加载
     */
    void onStart();


    /**
     * 加载过程结束
     */
    void onFinish();

    void onEnabledChanged(boolean res);
}
