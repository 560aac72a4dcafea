/*
 * Completion hook that DbOperationRunnable calls after a successful operation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

public interface Callback2 {
   void onComplete();
}
