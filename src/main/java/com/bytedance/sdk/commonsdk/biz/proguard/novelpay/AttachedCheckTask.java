/*
 * Keeps a countdown going while the preview manager's inflated view is attached to a window. Each
 * run refreshes the countdown text. Once the ad video has expired, it stops and clears the
 * countdown timer, hides the buy-more layout and refreshes the ad video.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class AttachedCheckTask implements Runnable{

    public AttachedCheckTask(PreviewCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // If the view was never inflated or is detached, the run does nothing at all.
        if(PayPreviewManager.getInflatedView(timer.previewManager) != null && PayPreviewManager.getInflatedView(timer.previewManager).isAttachedToWindow()) {

            PayPreviewManager.refreshCountdownText(timer.previewManager);

            // Until expiry, a run only refreshes the text.
            if (!PayPreviewManager.adVideoExpired(timer.previewManager)) {
                return;
            }

            if(PayPreviewManager.getCountDownTimer(timer.previewManager) != null){
                PayPreviewManager.getCountDownTimer(timer.previewManager).cancel();
                // The timer is cleared after cancel so that later null checks see no timer.
                PayPreviewManager.setCountDownTimer(timer.previewManager, null);
            }

            PayPreviewManager.hideBuyMoreLayout(timer.previewManager);
            PayPreviewManager.refreshAdVideo(timer.previewManager);
        }
    }

    public final PreviewCountdownTimer timer;
}
