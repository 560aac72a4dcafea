/*
 * Public record describing one task: who it is for (name, token, host, label), how it runs
 * (priority, timeout, retries, version), and its status, catalog and report data. The other two
 * constructors both start from the four-argument one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task7;

import com.bytedance.sdk.commonsdk.biz.proguard.model.KeyToken;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus;

public class TaskInfo {
    public int priority;
    public int timeout;
    public int retries;
    public String version;
    public TaskStatus status;
    /** A fresher catalog a chapter answer brought, or null. */
    public CatalogResponse task;
    public String name;
    public String token;
    public String host;
    public String url;
    public String title;
    public String label;
    public String path;
    /** The chapter's text link (NovelUtility.buildPayInfo), or null. */
    public KeyToken textLink;
    public ChapterPosition config;
    public ReportInfo info;

    public TaskInfo(String name, String token, String host, String label) {
        this.version = "1";          // 默认版本号
        this.status = TaskStatus.STATUS_NORMAL; // 默认状态
        this.name = name;
        this.token = token;
        this.host = host;
        this.label = label;
    }

    /**
     * Replaces the default version with the argument, so passing null leaves version null; timeout
     * and priority stay 0.
     */
    public TaskInfo(String name, String token, String host, String label, int retries, String version) {
        this(name, token, host, label);
        this.retries = retries;
        this.version = version;
    }

    /**
     * With two trailing ints, Java picks this overload and sets timeout then retries; an int
     * followed by a String picks the version overload above.
     */
    public TaskInfo(String name, String token, String host, String label, int timeout, int retries) {
        this(name, token, host, label);
        this.timeout = timeout;
        this.retries = retries;
    }
}
