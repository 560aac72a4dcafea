/*
 * Contract for reporting how a Task ended: success, error with its Throwable, or cancellation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback7;

import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;

public interface TaskCallback {

    void onSuccess(Task model);

    void onError(Task model, Throwable t);

    void onCancel(Task model);

}
