package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/**
 * Acts only while the root view is attached, so a preview that is closed or detached is left
 * alone.
 */
public class AttachedCheckTask implements Runnable{

    public AttachedCheckTask(PreviewCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if(PayPreviewManager.getRootView(timer.previewManager) != null && PayPreviewManager.getRootView(timer.previewManager).isAttachedToWindow()) {

            // The reader state is updated before the pay check, even when no payment turns out to
            // be needed.
            PayPreviewManager.updateReaderState(timer.previewManager);

            if (!PayPreviewManager.isPayRequired(timer.previewManager)) {
                return;
            }

            // The countdown is cancelled and then cleared so it cannot fire again or be cancelled
            // twice.
            if(PayPreviewManager.getCountdown(timer.previewManager) != null){
                PayPreviewManager.getCountdown(timer.previewManager).cancel();
                PayPreviewManager.setCountdown(timer.previewManager, null);
            }

            PayPreviewManager.showLoginPrompt(timer.previewManager);
            PayPreviewManager.refreshPayPreview(timer.previewManager);
        }
    }

    public final PreviewCountdownTimer timer;
}
