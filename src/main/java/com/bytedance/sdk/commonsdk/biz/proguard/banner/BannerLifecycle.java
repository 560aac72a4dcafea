/*
 * Pauses the shared countdown when the host activity pauses and resumes it when the activity
 * resumes. The loader passed to the constructor is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import android.content.Context;
import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.AdLifecycleAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class BannerLifecycle extends AdLifecycleAdapter {

    public BannerLifecycle(BannerAdLoader banner) {

    }

    @Override
    public void onActivityResume(Context activity) {
        CountDownManager.getInstance().resumeCountDown();
    }

    @Override
    public void onActivityPause(Context activity) {
        CountDownManager manager = CountDownManager.getInstance();
        CountDownTimer timer = manager.timer;
        if(timer!=null)
        {
            // Cancelling leaves leftTime at its last tick value. resumeCountDown restarts from
            // that value, but only once paused is set.
            timer.cancel();
            manager.paused = true;
            NovelLog.logDebug("bannerCountDown", "pause, leftTime ="+ manager.leftTime.get());

        }
    }
}
