/*
 * Wraps a ChapterCache taken from PriorityTaskQueue by poll.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

public class QueueEntry {
    public ChapterCache task;

    public QueueEntry(ChapterCache task, int priority) {
        this.task = task;
    }
}
