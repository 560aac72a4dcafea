/*
 * Starts the read-aloud countdown for one timer option. Unless speech is busy, it dispatches the
 * chosen option and resets any earlier timer. It then starts a countdown built from the resource
 * text, marks the timer active, refreshes the menu, notifies listeners and records usage.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import novel.reader.core.session.event.ReaderEvent;

/**
 * 朗读控制菜单中 120 分钟定时选项的点击监听器。
 */
public class SpeechTimerClickListener implements View.OnClickListener {

    public final SpeechControlMenuView menuView;

    public SpeechTimerClickListener(SpeechControlMenuView view) {
        this.menuView = view;
    }

    @Override
    public void onClick(View v) {
        if (SpeechControlMenuView.isSpeechBusy(menuView)) {
            return;
        }

        // The resource text must be a plain whole number of minutes, because it is both shown and
        // parsed. For example, "120" gives the label "120:00" and 120 * 60 * 1000 = 7,200,000 ms.
        // Non-numeric text makes parseInt throw.
        String minutesText = menuView.getResources().getString(R.string.bdreader_count_down_time120);

        // 1. 分发所选的定时选项
        SpeechControlMenuView.dispatchEvent(menuView, ReaderEvent.EVENT_TTS_TIMER_OPTION, new String[]{ minutesText });
        VoiceSettings.lastValue = 4;

        // 2. 重置定时状态并启动倒计时
        SpeechControlMenuView.resetTimerState(menuView);
        menuView.startCountdown(TextHelper.concatTwo(minutesText, ":00"), Integer.parseInt(minutesText) * 60 * 1000, true);

        // 3. 刷新菜单状态，通知定时器变更，并记录使用统计
        SpeechControlMenuView.setTimerActive(menuView, true);
        SpeechControlMenuView.refreshMenuState(menuView);
        SpeechControlMenuView.notifyTimerChanged(menuView);
        SpeechControlMenuView.recordUsage(menuView, "timing120_tts");
    }
}
