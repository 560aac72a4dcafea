package com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;

/**
 * Posted by NovelAdVvController.dismissOnTap: hides the player's controls, unless another ad was
 * bound in the meantime.
 */
public class DismissTapRunnable implements Runnable {
    public final NovelAdVvController controller;
    public final VideoAdInfo videoModel;

    public DismissTapRunnable(NovelAdVvController controller, VideoAdInfo videoModel) {
        this.controller = controller;
        this.videoModel = videoModel;
    }

    @Override
    public void run() {
        if (videoModel == NovelAdVvController.videoModel) {
            NovelAdVvController.setControlsVisible(false);
        }
    }
}
