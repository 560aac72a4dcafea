/*
 * Click handler for the speech menu that starts speech over. It resets the shared voice type to 0,
 * stops any playback in progress, calls speak again, then reports the click, refreshes the reader
 * and records a timing under the key timing_tts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;

public class SpeechClickListener implements View.OnClickListener {
    public final SpeechControlMenuView speechMenuView;

    public SpeechClickListener(SpeechControlMenuView view) {
        this.speechMenuView = view;
    }

    @Override
    public void onClick(View v) {
        VoiceSettings.voiceTypeValue = 0;
        if (SpeechControlMenuView.isPlaying(speechMenuView)) {
            SpeechControlMenuView.stopSpeech(speechMenuView);
        }
        speechMenuView.speak("", 0L, false);
        SpeechControlMenuView.reportSpeechClick(speechMenuView);
        SpeechControlMenuView.refreshReader(speechMenuView);
        SpeechControlMenuView.recordTiming(speechMenuView, "timing_tts");
    }
}
