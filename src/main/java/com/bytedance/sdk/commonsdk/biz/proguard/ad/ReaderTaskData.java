package com.bytedance.sdk.commonsdk.biz.proguard.ad;

/**
 * One reading task of the reader's reward widget: its id, status (2 is the current task), kind
 * ("day" or "week") and the reading time it needs.
 */
public class ReaderTaskData {
    public final String taskId;
    public final Integer status;
    public final String type;
    public final long needReadTime;

    public ReaderTaskData(String taskId, int status, String type, long needReadTime) {
        this.taskId = taskId;
        this.status = status;
        this.type = type;
        this.needReadTime = needReadTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /** The task's kind, "day" or "week". */
    public String getStatusText() {
        return type;
    }

    public long getNeedReadTime() {
        return needReadTime;
    }
}
