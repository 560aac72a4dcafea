/*
 * Callback DbCursorControl writes invoke on success or early failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

public interface OperationListener {
    void onComplete();
}
