/*
 * Runnable that reloads the given chapter cache when run, so a cache task can be posted to another
 * thread; a null cache makes run do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage2;

import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;

public final class CallbackRunnable implements Runnable {
    public final ChapterCache cache;

    public CallbackRunnable(ChapterCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        ChapterCache task = cache;
        if (task != null) {
            task.reload();
        }
    }
}
