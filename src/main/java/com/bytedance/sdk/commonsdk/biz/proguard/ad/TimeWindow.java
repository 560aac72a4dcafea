/*
 * Holds an expiry value, an enabled flag and a ValueHolder built from ttsLeft. onTick has an empty
 * body.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

/**
 * @Description: 时间窗口
 */
public class TimeWindow {

    public ValueHolder ticker;
    public long expireTime;

    public boolean enabled;

    /**
     * expireTime stores millisInFuture exactly as passed, without adding a current time. The final
     * enabled value comes from enable.
     */
    public TimeWindow(long millisInFuture, long countDownInterval, int ttsLeft, boolean enable) {
        expireTime = millisInFuture;
        enabled = true;
        ticker = new ValueHolder(ttsLeft);
        enabled = enable;
    }


    public void onTick(long millisUntilFinished) {
    }

}
