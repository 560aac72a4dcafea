/*
 * Timer task that hides the manager's current toast and then cancels its repeat timer, if one
 * exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import java.util.Timer;
import java.util.TimerTask;

public class HideToastTask extends TimerTask{
        public final ToastTimerManager timerManager;

        public HideToastTask(ToastTimerManager timerManager) {
            this.timerManager = timerManager;
        }

        @Override
        public void run() {
            timerManager.hideToast(timerManager.toast);
            // Read into a local so the null check and cancel act on the same timer.
            Timer repeatTimer = timerManager.repeatTimer;
            if (repeatTimer != null) {
                repeatTimer.cancel();
            }
        }
    }
