/*
 * Base for Runnable tasks that post themselves to a Handler. Each carries a start delay for the
 * first run and a period that subclasses pass back in when they repost.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.schedule;

import android.os.Handler;

/**
 * 任务信息封装类
 */
public abstract class DelayedTask implements Runnable {

    /**
     * 消息队列对象，用于执行 post runnable
     */
    private Handler handler;

    /**
     * 任务启动延时（ms）
     */
    private final long delayMillis;

    /**
     * 任务间隔（ms）
     */
    private final long periodMillis;


    /**
     * 初始化任务
     *
     * @param delayMillis  任务启动延时（ms）
     * @param periodMillis 任务轮询时间（ms）
     */
    DelayedTask(Handler handler, long delayMillis, long periodMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
    }

    /**
     * First scheduling uses the stored start delay. A delay of 0 or less skips postDelayed and
     * posts straight to the queue; for example, a delay of 0 leads to handler.post(this).
     */
    void schedule() {
        if (getDelayMillis() > 0) {
            handler.postDelayed(this, getDelayMillis());
        } else {
            handler.post(this);
        }
    }

    /**
     * Reposts with a delay given by the caller and follows the same rule for values of 0 or less.
     * It does not check whether the task is already queued, so each call adds one more post.
     */
    void scheduleAfter(long delay) {
        if (delay > 0) {
            handler.postDelayed(this, delay);
        } else {
            handler.post(this);
        }
    }

    /**
     * 获取任务启动延时（ms）
     *
     * @return delay millis
     */
    long getDelayMillis() {
        return delayMillis;
    }


    /**
     * 获取任务间隔（ms）
     *
     * @return period millis
     */
    long getPeriodMillis() {
        return periodMillis;
    }
}
