package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

/** Told how a chapter load or retry for book gid ended: code 0 when loaded, else the failure. */
public interface TaskListener {
    void onResult(long gid, int code, Object[] args);
}
