/*
 * Callback for a Task's outcome: success, failure with its error, and completion.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.threading;

public interface TaskCallback {
    void onSuccess(Task result);
    void onFailure(Task task, Throwable error);
    void onComplete(Task task);
}
