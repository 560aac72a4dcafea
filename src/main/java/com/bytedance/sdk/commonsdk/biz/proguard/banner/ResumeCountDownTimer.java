/*
 * Countdown used after a pause. It mirrors the remaining seconds into leftTime and asks
 * BannerAdLoader to refresh at the end.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class ResumeCountDownTimer extends CountDownTimer {
   public final CountDownManager manager;

    public ResumeCountDownTimer( CountDownManager manager,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // There is no sub-second rounding here, so the refresh waits for onFinish. For example,
        // 900 ms left shows 0 without refreshing.
        manager.leftTime.set(millisUntilFinished/1000);
        NovelLog.logDebug("bannerCountDown", "resume count down，left："+manager.leftTime.get());
    }
    @Override
    public void onFinish() {
        // Cleared before the refresh, so a countdown it requests is not blocked by the leftTime
        // check.
        manager.leftTime.set(0);
        BannerAdLoader.getInstance().startCountDown(true);
    }
}
