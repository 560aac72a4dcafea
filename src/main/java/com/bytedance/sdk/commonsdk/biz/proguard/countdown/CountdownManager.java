package com.bytedance.sdk.commonsdk.biz.proguard.countdown;

import android.os.CountDownTimer;

/**
 * The listening timer's choice (0 off, 1 the end of the chapter, then minutes), its label, the
 * time left shown by the player, and the timer running for it.
 */
public final class CountdownManager {
    public static int selectedIndex;
    public static String selectedLabel = "";
    public static String countdownText = "";
    public static CountDownTimer timer;

    private CountdownManager() {
    }

    public static CountDownTimer getTimer() {
        return timer;
    }

    public static String getSelectedLabel() {
        return selectedLabel;
    }

    public static void setSelectedLabel(String label) {
        selectedLabel = label;
    }

    /**
     * A new timer of the given length (not started), kept as the running one; 0 gives the timer
     * already kept, so a rebuilt view can listen to it again.
     */
    public static CountdownTimerTask createTimerTask(long millisInFuture) {
        if (millisInFuture <= 0L) {
            return CountdownState.timerTask;
        }
        CountdownTimerTask task = new CountdownTimerTask(millisInFuture);
        timer = task;
        CountdownState.timerTask = task;
        return task;
    }
}
