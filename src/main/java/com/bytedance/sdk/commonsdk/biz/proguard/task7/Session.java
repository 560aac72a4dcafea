/*
 * Mutable record of one session's identity, target and report data. The constructors set only
 * name, token, host, version and retries; every other public field starts null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task7;

public class Session {
    public  int retries;
    public String errorCode;
    public String version;
    public String path;
    public ReportInfo report;
    public String name;
    public String token;
    public String title;
    public String url;
    public String appId;
    public String host;
    public String link;
    public String source;
    public String sourceFrom;
    /** "1" for a free chapter, "0" for one to pay for. */
    public String free;
    public String updateTime;
    public String extra;

    /**
     * Defaults are version "1" and retries 0; the other fields stay null.
     */
    public Session(String name, String token, String host) {
        this.version = "1";
        this.retries = 0;
        this.name = name;
        this.token = token;
        this.host = host;
    }

    /**
     * Chains to the three-argument constructor first, so version still becomes "1" and only
     * retries is replaced.
     */
    public Session(String name, String token, String host, int retries) {
        this(name, token, host);
        this.retries = retries;
    }

    public void setDelay(long key){
    }
}
