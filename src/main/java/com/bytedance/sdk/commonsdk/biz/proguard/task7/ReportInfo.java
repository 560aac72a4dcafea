package com.bytedance.sdk.commonsdk.biz.proguard.task7;

/**
 * Plain holder: fields are public and stored as given, with no null checks. Only label and path
 * have getters.
 */
public class ReportInfo {
    public String appName;
    public String packageName;
    public String versionName;
    public String label;
    public String path;
    public String channel;
    public String buildId;
    /** The id of the book's downloaded file in the downloads provider (old-format offline books), or null. */
    public String url;
    /** The key of the chapter's native content cache (Paths.cacheDirectory()), or null. */
    public String cacheKey;

    public ReportInfo(String appName, String packageName, String versionName, String label, String path, String channel, String buildId) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.label = label;
        this.path = path;
        this.channel = channel;
        this.buildId = buildId;
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }
}
