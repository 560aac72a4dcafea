/*
 * Shows the sleep-timer options for read-aloud playback and drives the countdown behind them. The
 * chosen index and the timer live in static CountdownManager state, so a newly built view redraws
 * its rows from that index and, for timed options, reattaches tickListener. A click stores the
 * index, starts or clears the timer through startCountdown, and restarts playback if it has
 * stopped. Each tick flows through tickListener back into startCountdown, which rewrites the
 * selected row's label with the remaining time.
 */
package com.baidu.searchbox.novel.reader.tts.widget.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.countdown.CountdownTimerTask;
import com.bytedance.sdk.commonsdk.biz.proguard.countdown.CountdownManager;
import com.bytedance.sdk.commonsdk.biz.proguard.countdown.CountdownListener;

import java.util.ArrayList;
import java.util.List;

import novelreader.core.sdk.module.player.state.PlayState;

public class CountdownView extends LinearLayout implements View.OnClickListener {

    /**
     * Index-parallel to minuteOptions: 0 turns the timer off, 1 stops at chapter end, and 2 to 6
     * are timed; onClick reads both arrays with the same i, so their lengths must match.
     */
    public String[] optionLabels = {"不开启", "听完本章", "15分钟", "30分钟", "60分钟", "90分钟", "120分钟"};
    public int[] minuteOptions = {-1, 0, 15, 30, 60, 90, 120};

    /**
     * Must be declared after optionLabels, because its initializer reads optionLabels.length.
     */
    public List<CountdownItemView> itemViews = new ArrayList<>(optionLabels.length);
    public CountdownItemView selectedItem;

    /**
     * Decides whether a finish tick calls cancelCountdown.
     */
    public boolean timerRunning;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        int i = 0;
        for (String optionLabel : optionLabels) {
            final CountdownItemView itemView = new CountdownItemView(getContext());
            itemView.setDefaultText(optionLabel);

            if (i == CountdownManager.selectedIndex) {
                // 恢复选中状态
                itemView.updateState(CountdownManager.getSelectedLabel(), true);
                selectedItem = itemView;
            } else {
                itemView.updateState(null, false);
            }
            itemView.setOnClickListener(this);
            itemViews.add(itemView);
            addView(itemView);
            i++;
        }
        // Indices above 1 are the timed options; a task is requested with 0 ms and, if one comes
        // back, its ticks are routed here. tickListener is already non-null because field
        // initializers run before the constructor body.
        if (CountdownManager.selectedIndex > 1) {
            // 恢复倒计时状态
            CountdownTimerTask timerTask = CountdownManager.createTimerTask(0L);
            if (timerTask != null) {
                timerTask.callback = tickListener;
            }
        }
    }

    /**
     * Null or empty text makes the row show its default label, and the tag "本章" is shown as the
     * chapter-end label. A running timer is cancelled and replaced only when isRunning is true.
     */
    public void startCountdown(String text, long millisUntilFinished, boolean isRunning) {
        if (selectedItem != null) {
            if ("本章".equals(text)) {
                selectedItem.updateState("听完本章", true);
            } else {
                selectedItem.updateState(text, true);
            }
        }

        if (isRunning) {
            timerRunning = true;
            CountDownTimer timer = CountdownManager.getTimer();
            if (timer != null) {
                timer.cancel();
            }
            CountdownTimerTask timerTask = CountdownManager.createTimerTask(millisUntilFinished);
            timerTask.callback = tickListener;
            timerTask.start();
        }
    }

    public void cancelCountdown() {
        CountDownTimer timer = CountdownManager.getTimer();
        if (timer != null) {
            timer.cancel();
        }
        timerRunning = false;
        // selectedItem is left unchanged, so the old row is redrawn as selected with its default
        // label until selectItem(0) moves the selection.
        CountdownManager.selectedIndex = 0;
        startCountdown("", 0L, false);
    }

    public void restoreState() {
        // selectItem only swaps selectedItem; startCountdown then redraws that row with the stored
        // label. For example, index 1 with label "本章" shows the chapter-end text.
        selectItem(CountdownManager.selectedIndex);
        startCountdown(CountdownManager.selectedLabel, 0L, false);
    }

    public final void stopTimer() {
        CountDownTimer timer = CountdownManager.timer;
        if (timer != null) {
            timer.cancel();
        }
        timerRunning = false;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < optionLabels.length; i++) {
            CountdownItemView itemView = itemViews.get(i);
            if (v == itemView) {
                selectedItem = itemView;
                stopTimer();
                // 更新选中数据和标签
                CountdownManager.selectedIndex = i;
                // 更新界面显示
                if (i == 0 || i == 1) {
                    startCountdown(null, 0L, false);
                    CountdownManager.setSelectedLabel(i == 1 ? "本章" : "");
                } else {
                    // For index 3 this passes "30:00" and 30 * 60 * 1000 = 1,800,000 ms, which
                    // starts a new task.
                    startCountdown(minuteOptions[i]  + ":00",
                            minuteOptions[i] * 60 * 1000, true);
                }
                // 重新开始播放
                if (!ReaderVoiceController.getInstance().isReaderPlaying()) {
                    // The restart step depends on the play state: a full stop starts playback, a
                    // stop at chapter end plays the next chapter, and a pause resumes.
                    if(ReaderManager.getInstance().playState == PlayState.STOP) {
                        ReaderVoiceController.getInstance().startPlayback();
                    }else if(ReaderManager.getInstance().playState == PlayState.STOP_WITH_CHAPTER_END) {
                        ReaderVoiceController.getInstance().playNextChapter();
                    }else if(ReaderManager.getInstance().playState == PlayState.PAUSE) {
                        ReaderVoiceController.getInstance().resumeTtsPlayback();
                    }
                }
                TtsStatistics.getInstance().reportTimingSelect(String.valueOf(i));
            } else {
                itemView.updateState(null, false);
            }
        }
    }

    /**
     * The index is saved even when position is out of range. The old row is reset to its
     * unselected default label, but the new row is not redrawn, so callers follow this with
     * startCountdown.
     */
    public void selectItem(int position) {
        CountdownManager.selectedIndex = position;
        if (itemViews != null) {
            if (itemViews.size() > position) {
                if (selectedItem != null) {
                    selectedItem.updateState("", false);
                }
                selectedItem = itemViews.get(position);
            }
        }
    }

    public CountdownListener tickListener = new CountdownListener() {
        @Override
        public void onTick(String tag, long millsUntilFinished, boolean isFinished) {
            if (isFinished) {
                if (timerRunning) {
                    cancelCountdown();
                }
                timerRunning = false;
                // Row 0 becomes selectedItem here, and the startCountdown call below draws it as
                // selected with its default label.
                selectItem(0);
                startCountdown(null, 0, false);
            } else {
                startCountdown(tag, millsUntilFinished, false);
                // Once timerRunning is cleared, a finish tick that follows skips cancelCountdown
                // but still resets the view to row 0.
                if (millsUntilFinished <= 1) // 剩余时间不超过 1 时视为计时结束
                {
                    timerRunning = false;
                }
            }
        }
    };
}
