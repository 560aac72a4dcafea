/*
 * Callback contract for book tasks, reporting completion and integer progress updates.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.booktask;

public interface BookTaskCallback {
    void onSuccess();
    void onProgress(int progress);
}
