/*
 * Process-wide holder of the banner refresh countdown: the current timer, the seconds left and a
 * paused flag. Starts go through CountDownStarter on the main thread. BannerLifecycle pauses by
 * cancelling the timer, and resuming builds a ResumeCountDownTimer from leftTime.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.concurrent.atomic.AtomicLong;

public class CountDownManager {
    /**
     * Either a BannerCountDownTimer or a ResumeCountDownTimer. The previous timer is cancelled
     * before it is replaced.
     */
    public CountDownTimer  timer;

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile CountDownManager instance;
    //全局唯一的
    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }
    /**
     * Remaining whole seconds, written by timer ticks. While it is non-zero, CountDownStarter
     * refuses new countdowns.
     */
    public AtomicLong leftTime = new AtomicLong(0);
    public boolean paused ;
    public synchronized boolean resumeCountDown() {
        boolean result = false;
        // Returns false and changes nothing unless paused with time left. For example, paused at
        // 12 seconds starts a 12000 ms timer that ticks every second.
        if(paused&&leftTime!=null&& leftTime.get()!=0) {
            paused = false;
            long time = leftTime.get();
            if(timer!=null)
            {
                timer.cancel();
            }
            timer =  new ResumeCountDownTimer(this,time * 1000L, 1000L);
            timer.start();
            NovelLog.logDebug("bannerCountDown", "resume count down = "+leftTime.get());
            result = true;
        }
        return result;
    }
    //开始计时，会判断左时间，如果还有没清0的，不让开始新的计时器，避免重复刷新
    public synchronized void startCountDown(long countDownSecond) {
        // The actual start (its timer) is posted to the main thread, so leftTime may not reflect it
        // yet when this returns.
        NovelUtils.runOnMainThread(new CountDownStarter(this,countDownSecond));
    }
}
