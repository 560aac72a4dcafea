/*
 * Holds one ShowLoadingTask reference, set once at construction and never reassigned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

public class LoadingTaskHolder {
    public final ShowLoadingTask showLoadingTask;

    public LoadingTaskHolder(ShowLoadingTask showLoadingTask) {
        this.showLoadingTask = showLoadingTask;
    }
}
