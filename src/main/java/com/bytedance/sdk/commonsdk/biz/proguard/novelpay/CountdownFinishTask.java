/*
 * Posted by PreviewCountdownTimer.onFinish through NovelUtils.runOnMainThread, it takes the
 * timer's manager and in turn refreshes the countdown text, hides the buy-more layout and
 * refreshes the ad video.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class CountdownFinishTask implements Runnable {

    public final PreviewCountdownTimer timer;

    public CountdownFinishTask(PreviewCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        PayPreviewManager.refreshCountdownText(timer.previewManager);
        PayPreviewManager.hideBuyMoreLayout(timer.previewManager);
        PayPreviewManager.refreshAdVideo(timer.previewManager);
    }
}
