/*
 * Loads a book's catalog straight from the server through the shared executor, with no cache
 * check.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

public final class ServerCatalogTask implements Runnable {

    public final long bookId;
    public final ResultCallback callback;

    public ServerCatalogTask(long bookId, ResultCallback callback) {
        this.bookId = bookId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The executor is read at run time, so the instance held then receives the request.
        ReaderExecutorHolder.executor.loadCatalogFromServer(bookId, callback);
    }
}
