/*
 * Main-thread task that starts the banner countdown for a given number of seconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class CountDownStarter implements   Runnable{
    public final long seconds;
    public final CountDownManager manager;
    public CountDownStarter(CountDownManager manager, long seconds) {
        this.manager = manager;
        this.seconds = seconds;
    }
    @Override
    public void run() {
        // Zero seconds skips the timer and asks BannerAdLoader to refresh at once.
        if(seconds==0) {
            BannerAdLoader.getInstance().startCountDown(true);
        }
        else
        {
            // A non-zero leftTime means a countdown is running or paused, so this request is
            // dropped. For example, a 5-second request is dropped while 20 seconds remain.
            if(manager.leftTime!=null&&manager.leftTime.get()!=0){
                NovelLog.logDebug("bannerCountDown", "count down ing，return ");
                return;
            }
            if(manager.timer!=null) manager.timer.cancel();
            NovelLog.logDebug("bannerCountDown", "<——count downStart ＝ "+seconds);
            manager.timer=
                    new BannerCountDownTimer(this,seconds * 1000L, 1000L );
            manager.timer.start();
        }
    }
}
