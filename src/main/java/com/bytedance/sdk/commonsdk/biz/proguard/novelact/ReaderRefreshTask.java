/*
 * Runs as a TimerTask: each time the timer fires, it calls show on its ToastTimerManager, passing
 * that manager's toast field.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import java.util.TimerTask;

public class ReaderRefreshTask extends TimerTask {
    public ReaderRefreshTask(ToastTimerManager toastTimerManager) {
        owner= toastTimerManager;
    }
    public final ToastTimerManager owner;

    @Override
    public void run() {
        owner.show(owner.toast);
    }
}
