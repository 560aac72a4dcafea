package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

/**
 * Requires callback and its helper chain to be non-null when run.
 */
public class ContentRefreshTask implements Runnable {
    public final ReaderCallback callback;

    @Override
    public void run() {
        callback.helper.readerState.refreshContent();
    }

    public ContentRefreshTask(ReaderCallback readerCallback) {
        callback = readerCallback;
    }
}
