/*
 * When run, clears the speech menu's timer-running flag through the static setTimerRunning
 * accessor; this is the same flag that TimingChapterClickListener sets to true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

public class SpeechTimerResetRunnable implements Runnable {

    public final SpeechControlMenuView speechView;

    public SpeechTimerResetRunnable(SpeechControlMenuView speechControlMenuView) {
        this.speechView = speechControlMenuView;
    }

    @Override
    public void run() {
        SpeechControlMenuView.setTimerRunning(this.speechView, false);
    }
}
