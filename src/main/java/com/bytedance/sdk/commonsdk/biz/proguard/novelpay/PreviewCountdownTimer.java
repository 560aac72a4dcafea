/*
 * Counts down for a PayPreviewManager and posts every callback to the main thread with
 * NovelUtils.runOnMainThread. Each tick posts an AttachedCheckTask and the finish posts a
 * CountdownFinishTask. millisUntilFinished is never read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.os.CountDownTimer;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class PreviewCountdownTimer extends CountDownTimer {

    public final PayPreviewManager previewManager;

    public PreviewCountdownTimer(PayPreviewManager payPreviewManager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.previewManager = payPreviewManager;
    }

    @Override
    public void onFinish() {
        NovelUtils.runOnMainThread(new CountdownFinishTask(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NovelUtils.runOnMainThread(new AttachedCheckTask(this));
    }
}
