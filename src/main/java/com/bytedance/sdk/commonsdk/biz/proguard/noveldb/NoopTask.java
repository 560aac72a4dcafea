/*
 * Supplies a Callback2 whose onComplete ignores the completion signal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

public class NoopTask implements Callback2 {
    public NoopTask(BookDownloadDao dao) {
    }

    @Override
    public void onComplete() {
        // No-op
    }
}
