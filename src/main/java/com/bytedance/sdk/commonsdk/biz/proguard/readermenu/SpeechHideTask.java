/*
 * Runnable that clears the speech menu's timer-active flag when run, the reverse of
 * SpeechTimer30ClickListener setting it after starting a countdown.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;

public class SpeechHideTask implements Runnable {
    public final SpeechControlMenuView speechMenuView;

    public SpeechHideTask(SpeechControlMenuView speechMenuView) {
        this.speechMenuView = speechMenuView;
    }

    @Override
    public void run() {
        SpeechControlMenuView.setTimerActive(speechMenuView, false);
    }
}
