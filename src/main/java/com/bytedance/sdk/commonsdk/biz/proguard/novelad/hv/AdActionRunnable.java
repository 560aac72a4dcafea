/*
 * Defers binding a video ad. The task captures a controller and the ad data, and when run it
 * passes both to the controller's static bind method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;

public class AdActionRunnable implements Runnable{
    public final NovelAdVideoController controller;
    public final VideoAdInfo adData;
    public AdActionRunnable(NovelAdVideoController controller, VideoAdInfo adData) {
        this.controller = controller;
        this.adData = adData;
    }

    @Override
    public void run() {
        // The root view is looked up when the task runs, not when it is created, so the bind uses
        // the view present at that moment.
        NovelAdVideoController.bindAd(controller, adData, NovelAdVideoController.getAdRootView(controller));
    }
}
