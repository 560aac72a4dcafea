package com.bytedance.sdk.commonsdk.biz.proguard.video;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv.NovelAdVideoController;

/** Binds a large video ad to the reader ad host's video controller and its view (on the UI thread). */
public class BindControllerTask implements Runnable {
    public final NovelAdVideoController controller;
    public final VideoAdInfo videoInfo;
    public final View adView;

    public BindControllerTask(NovelAdVideoController controller, VideoAdInfo videoInfo, View adView) {
        this.controller = controller;
        this.videoInfo = videoInfo;
        this.adView = adView;
    }

    @Override
    public void run() {
        controller.bindAd(videoInfo, adView);
    }
}
