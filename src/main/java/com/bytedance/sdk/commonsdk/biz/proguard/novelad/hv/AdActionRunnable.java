package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;

public class AdActionRunnable implements Runnable{
    public final NovelAdVideoController mReaderDb;
    public final VideoAdInfo adData;
    public AdActionRunnable(NovelAdVideoController mReaderDb, VideoAdInfo adData) {
        this.mReaderDb = mReaderDb;
        this.adData = adData;
    }

    @Override
    public void run() {
        NovelAdVideoController controller = mReaderDb;
        NovelAdVideoController.bindAd(controller, adData, NovelAdVideoController.getAdRootView(controller));
    }
}
