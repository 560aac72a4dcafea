/*
 * Click listener for a speech timer option whose length comes from a string resource. Unless
 * clicks are blocked, it reports the choice, resets the timer options, starts a countdown and
 * refreshes the timer views.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import novel.reader.core.session.event.ReaderEvent;

public class TimingOptionClickListener2 implements View.OnClickListener {
    public final SpeechControlMenuView menuView;

    public TimingOptionClickListener2(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    @Override
    public void onClick(View view) {
        if (SpeechControlMenuView.isOptionClickBlocked(menuView)) return;

        String minutes = menuView.getResources().getString(R.string.bdreader_count_down_time15);
        SpeechControlMenuView.reportEvent(menuView, ReaderEvent.EVENT_TTS_TIMER_OPTION, new String[]{minutes});

        VoiceSettings.lastValue = 1;
        SpeechControlMenuView.resetTimerOptions(menuView);

        String timeText = TextHelper.concatTwo(minutes, ":00");
        // The resource must parse as a whole number of minutes. For example, "15" gives the label
        // "15:00" and 15 × 60 × 1000 = 900000 ms.
        int millis = Integer.parseInt(minutes) * 60 * 1000;
        menuView.startCountDown(timeText, millis, true);

        // The views are updated only after the countdown has started and the running flag is set.
        SpeechControlMenuView.setTimerRunning(menuView, true);
        SpeechControlMenuView.updateTimerViews(menuView);
        SpeechControlMenuView.refreshTimerPanel(menuView);
        SpeechControlMenuView.reportClick(menuView, "timing15_tts");
    }
}
