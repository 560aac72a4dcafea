/*
 * Holds one runnable with its tag and delay, which MessageHandler unpacks to pick a queue and
 * enqueue it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dispatch;

public class PendingTask {
    public Runnable runnable;
    public String tag;
    public int delay;

    public PendingTask(Runnable runnable, String tag, int delay) {
        this.runnable = runnable;
        this.tag = tag;
        this.delay = delay;
    }
}
