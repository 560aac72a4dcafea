/*
 * Click listener that starts a speech countdown timer from a minute count held in a string
 * resource, logs the choice, and refreshes the timer state and the UI. Clicks are ignored while
 * the menu is processing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import novel.reader.core.session.event.ReaderEvent;

public class TimingOptionClickListener implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public TimingOptionClickListener(SpeechControlMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        if (!SpeechControlMenuView.isProcessing(this.menuView)) {
            String minuteValue = this.menuView.getResources().getString(R.string.bdreader_count_down_time60);

            SpeechControlMenuView.logEvent(this.menuView, ReaderEvent.EVENT_TTS_TIMER_OPTION, new String[]{minuteValue});
            VoiceSettings.lastValue = 3;
            SpeechControlMenuView.updateTimerLabel(this.menuView);
            // The minute string gives both the label and the duration: a value of 60 gives the
            // label 60:00 and a duration of 60 * 60 * 1000 = 3,600,000 ms. A non-numeric resource
            // would make parseInt throw NumberFormatException.
            this.menuView.startCountDown(TextHelper.concatTwo(minuteValue, ":00"), Integer.parseInt(minuteValue) * 60 * 1000, true);
            SpeechControlMenuView.setTimingEnabled(this.menuView, true);
            SpeechControlMenuView.notifyTimingChanged(this.menuView);

            SpeechControlMenuView.updateUi(this.menuView);

            SpeechControlMenuView.logAction(this.menuView, "timing60_tts");
        }
    }
}
