/*
 * Countdown timer ticking each second that reports the whole seconds left, and then completion,
 * for its position to an optional TailOffsetListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookTail;

import android.os.CountDownTimer;

public class PageCountDownTimer extends CountDownTimer {

    public boolean finished = true;
    public int position;
    public TailOffsetListener listener;

    public PageCountDownTimer(long millisInFuture, int position) {
        super(millisInFuture, 1000);
        this.position = position;
    }

    @Override
    public void onFinish() {
        finished = true;
        if (null != listener) {
            listener.onOffsetChanged(position);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long longValue = millisUntilFinished;
        if (longValue > 0) {
            finished = false;
        }
        // Truncates to whole seconds, e.g. 2500 ms left gives 2; with a null listener no callback
        // is made.
        int time = (int) (longValue / 1000);
        if (null != listener) {
            listener.onOffsetRangeChanged(position, time);
        }
    }
}
