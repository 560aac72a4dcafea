/*
 * On a click, starts the speech menu's timer with the count-down-chapter-finish text, unless a
 * timer is already running. It posts the TTS timer option event with that text, stores 5 in
 * VoiceSettings.lastValue, resets the timer, shows the text and marks the timer running. It then
 * updates the timer UI, refreshes the timer and sends the "timingchapter_tts" event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.example.novelaarmerge.R;

import novel.reader.core.session.event.ReaderEvent;

public class TimingChapterClickListener implements View.OnClickListener {

    public final SpeechControlMenuView speechView;

    public TimingChapterClickListener(SpeechControlMenuView view) {
        this.speechView = view;
    }

    @Override
    public void onClick(View v1) {
        // A click while the timer flag is set does nothing, so the steps below run once until the
        // flag is cleared, for example by SpeechTimerResetRunnable.
        if (SpeechControlMenuView.isTimerRunning(this.speechView)) {
            return;
        }

        String string = this.speechView.getResources().getString(R.string.bdreader_count_down_chapter_finish);
        SpeechControlMenuView.postEvent(this.speechView, ReaderEvent.EVENT_TTS_TIMER_OPTION, new String[]{string});
        VoiceSettings.lastValue = 5;
        SpeechControlMenuView.resetTimer(this.speechView);
        this.speechView.showMessage(string, 0L, false);
        // The flag is set after the reset and the message, so the UI update and refresh that
        // follow run with the timer already marked running.
        SpeechControlMenuView.setTimerRunning(this.speechView, true);
        SpeechControlMenuView.updateTimerUi(this.speechView);
        SpeechControlMenuView.refreshTimer(this.speechView);
        SpeechControlMenuView.sendTimerEvent(this.speechView, "timingchapter_tts");
    }
}
