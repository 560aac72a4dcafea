/*
 * Answers page draw callbacks: an out-of-memory report clears the reader's caches, and render
 * start does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public class ReaderCallback implements PageCallback {
    public final AppContextHolder reader;

    public ReaderCallback(AppContextHolder reader) {

        this.reader = reader;
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onOutOfMemory() {
        this.reader.clearCaches();
    }
}
