/*
 * Drives a toast with two timers: one runs ReaderRefreshTask at once and then every 3.5 seconds,
 * and the other runs HideToastTask once after duration milliseconds. stop hides the toast and
 * cancels both timers. show and hideToast post their work to the UI thread through NovelUtils.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.Timer;

public class ToastTimerManager {

    public int duration;
    public Timer repeatTimer;
    public Timer delayTimer;
    public Toast toast;

    public ToastTimerManager(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    public void start() {
        try {
            this.repeatTimer = new Timer();
            // With a delay of 0 and a period of 3500, Timer.schedule runs the task at once and
            // then repeats it until the timer is cancelled.
            this.repeatTimer.schedule(new ReaderRefreshTask(this), 0, 3500L);
            this.delayTimer = new Timer();
            // duration is read as milliseconds, as Timer.schedule takes it.
            this.delayTimer.schedule(new HideToastTask(this), this.duration);
        } catch (Exception ex) {
            NovelLog.logErrorMessage(ex.toString());
        }
    }

    public void show(Toast toast) {
        NovelUtils.runOnUiThread(new ToastShowTask(this, toast));
    }

    public void stop() {
        try {
            hideToast(this.toast);
            // The null checks let stop run before start without failing.
            if (this.repeatTimer != null) {
                this.repeatTimer.cancel();
            }
            if (this.delayTimer != null) {
                this.delayTimer.cancel();
            }
        } catch (Exception ex) {
            NovelLog.logErrorMessage(ex.toString());
        }
    }

    public void hideToast(Toast toast) {
        NovelUtils.runOnUiThread(new ToastCancelTask(this, toast));
    }
}
