/*
 * Main-thread countdown started by CountDownStarter. It writes the remaining whole seconds into
 * the manager's leftTime. At zero it asks BannerAdLoader to refresh, once per run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner;

import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class BannerCountDownTimer extends CountDownTimer {
     public final CountDownStarter starter;
     /**
      * True when a tick has already requested the refresh; onFinish clears it.
      */
     private boolean refreshed;
     public BannerCountDownTimer(CountDownStarter starter, long millisInFuture, long countDownInterval) {
          super(millisInFuture, countDownInterval);
          this.starter = starter;
     }

     @Override
     public void onTick(long millisUntilFinished) {
          // Anything under a second counts as zero, so the refresh fires on the last tick. For
          // example, 800 ms left sets leftTime to 0 and refreshes.
          if(millisUntilFinished<1000) millisUntilFinished = 0;
          starter.manager.leftTime.set(millisUntilFinished/1000);
          refreshed = millisUntilFinished==0;
          if(refreshed) {
               // onFinish that follows skips its own startCountDown(true).
               BannerAdLoader.getInstance().startCountDown(true);
               NovelLog.logDebug("bannerCountDown", "count down end, update ad ——>");
          }
          NovelLog.logDebug("bannerCountDown", "count down" +
                  "Start，left："+starter.manager.leftTime.get());
     }
     @Override
     public void onFinish() {
          starter.manager.leftTime.set(0);
          // Fallback for a run whose ticks never got below one second.
          if(!refreshed) BannerAdLoader.getInstance().startCountDown(true);
          refreshed = false;
     }
}
