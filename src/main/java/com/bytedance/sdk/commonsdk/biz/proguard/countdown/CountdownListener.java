package com.bytedance.sdk.commonsdk.biz.proguard.countdown;

/**
 * Receives the listening timer's ticks: the remaining time as "mm:ss", the milliseconds left, and
 * whether the timer has just run out.
 */
public interface CountdownListener {
    void onTick(String tag, long millisUntilFinished, boolean isFinished);
}
