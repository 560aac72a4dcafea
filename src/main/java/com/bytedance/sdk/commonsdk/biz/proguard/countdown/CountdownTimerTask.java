package com.bytedance.sdk.commonsdk.biz.proguard.countdown;

import android.os.CountDownTimer;

import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

import java.util.Locale;

/**
 * The running listening timer: each second it shows the time left (CountdownManager.countdownText)
 * and tells its callback; when it runs out it pauses listening and resets the choice to "off".
 */
public class CountdownTimerTask extends CountDownTimer {
    public CountdownListener callback;

    public CountdownTimerTask(long millisInFuture) {
        super(millisInFuture, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999L) / 1000L;
        String text = String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
        CountdownManager.selectedLabel = text;
        CountdownManager.countdownText = text;
        if (callback != null) {
            callback.onTick(text, millisUntilFinished, false);
        }
    }

    @Override
    public void onFinish() {
        CountdownManager.selectedIndex = 0;
        CountdownManager.selectedLabel = "";
        CountdownManager.countdownText = "";
        ReaderVoiceController.getInstance().pausePlayback();
        if (callback != null) {
            callback.onTick("", 0L, true);
        }
    }
}
