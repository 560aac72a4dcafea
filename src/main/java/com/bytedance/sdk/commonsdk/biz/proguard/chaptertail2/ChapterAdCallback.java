/*
 * Receives ad-load results and turns each one into a Runnable handed to NovelUtils.postToMain,
 * rather than touching views inline. A null or invalid AdData2 leads to HideAdViewOnFailureTask.
 * An onAdFailed call leads to HideAdViewOnCallbackTask. Both tasks set the host's adRootView to
 * GONE. Valid data leads to ChapterAdLoadTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

/**
 * 广告数据回调
 */
public class ChapterAdCallback implements ResultCallback {
    /**
     * Shared host that every posted task reaches through this field.
     */
    public final NovelRewardAdHost manager;

    public ChapterAdCallback(NovelRewardAdHost manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Object data) {
        // A null result passes this cast and is caught by the check below. A non-null object of
        // another type throws ClassCastException here.
        AdData2 adData = (AdData2) data;
        if (adData == null || !adData.isValid()) {
            // 获取广告数据失败
            NovelLog.logDebug("chapterTailAd", "！！obtain ad data fail， hide ad 2");
            NovelUtils.postToMain(new HideAdViewOnFailureTask(this));
            return;
        }

        // 处理广告数据
        NovelUtils.postToMain(new ChapterAdLoadTask(this, adData));
    }

    @Override
    public void onAdFailed() {
        // 广告数据加载失败
        NovelLog.logDebug("chapterTailAd", "！！obtain ad data fail， hide ad 1");
        NovelUtils.postToMain(new HideAdViewOnCallbackTask(this));
    }
}
