/*
 * Mutable holder pairing a runnable with the name for its worker thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task9;

public class TaskItem {
    public Runnable runnable;
    public String threadName;
}
