package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

/**
 * A chapter load queued on the RequestQueueThread: the chapter index and who loads it. The thread
 * serves one request per chapter index and hands the callback the chapter's start position.
 */
public class PageRequest {
    public final int pageIndex;
    public final Callback callback;

    public interface Callback {
        void deliver(int pageIndex, String position);
    }

    public PageRequest(int pageIndex, Callback callback) {
        this.pageIndex = pageIndex;
        this.callback = callback;
    }
}
