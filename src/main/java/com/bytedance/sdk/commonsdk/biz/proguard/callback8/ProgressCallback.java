/*
 * Callback contract for reporting a task's start, integer progress updates and finish.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback8;

public interface ProgressCallback {
    void finish();

    void setProgress(int progress);

    void start();
}
