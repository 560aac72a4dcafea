/*
 * Handles the speech menu's 30-minute timer option, performing every timer state change through
 * static helpers on SpeechControlMenuView.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.example.novelaarmerge.R;

import novel.reader.core.session.event.ReaderEvent;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class SpeechTimer30ClickListener implements View.OnClickListener {

    public final SpeechControlMenuView speechMenuView;

    public SpeechTimer30ClickListener(SpeechControlMenuView speechMenuView) {
        this.speechMenuView = speechMenuView;
    }

    @Override
    public void onClick(View v) {
        /*
         * 用户点击 30 分钟定时按钮：分发定时选项事件，将定时模式设为 2，
         * 以分钟数启动倒计时，刷新菜单状态并记录统计。
         */
        if (SpeechControlMenuView.isTimerBusy(speechMenuView)) {
            // While the timer is busy the click is ignored entirely: no event, no mode change, no
            // restart.
            return;
        }
        // The same resource text serves as the minute count and the label, so it must parse as an
        // integer or parseInt throws before the timer is marked active.
        String time = speechMenuView.getResources().getString(R.string.bdreader_count_down_time30);
        SpeechControlMenuView.dispatchEvent(speechMenuView, ReaderEvent.EVENT_TTS_TIMER_OPTION, new String[]{time});
        VoiceSettings.lastValue = 2;
        SpeechControlMenuView.cancelTimer(speechMenuView);
        // For a resource text of "30", the label is "30:00" and the duration is 30 * 60 * 1000 =
        // 1,800,000 ms.
        speechMenuView.startCountDown(TextHelper.concatTwo(time, ":00"),
                Integer.parseInt(time) * 60 * 1000, true);
        // The active flag is set only after the countdown has started; SpeechHideTask is what
        // clears it.
        SpeechControlMenuView.setTimerActive(speechMenuView, true);
        // The options and menu views are refreshed after the mode and flag change, so they read
        // the new state.
        SpeechControlMenuView.refreshTimerOptions(speechMenuView);
        SpeechControlMenuView.updateMenuViews(speechMenuView);
        SpeechControlMenuView.logStat(speechMenuView, "timing30_tts");
    }
}
