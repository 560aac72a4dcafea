package com.bytedance.sdk.commonsdk.biz.proguard.verticalvideo;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;

/** Binds a vertical video ad to the reader ad host's vertical video controller and its view. */
public class VerticalVideoBindTask implements Runnable {
    public final NovelAdVvController controller;
    public final VideoAdInfo videoInfo;
    public final View adView;

    public VerticalVideoBindTask(NovelAdVvController controller, VideoAdInfo videoInfo, View adView) {
        this.controller = controller;
        this.videoInfo = videoInfo;
        this.adView = adView;
    }

    @Override
    public void run() {
        controller.refreshPlayer(videoInfo, adView);
    }
}
