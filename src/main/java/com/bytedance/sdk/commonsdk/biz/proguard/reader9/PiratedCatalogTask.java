/*
 * Loads a book's catalog, preferring the cache unless a reload is forced. When run, it asks the
 * shared executor for a cached CatalogResponse keyed by the BookInfo and, if one is found, hands
 * it to the callback; otherwise, or when forceReload is set, it asks the executor to load the
 * catalog from the server for bookId with the same callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import novel.reader.core.model.BookInfo;

/**
 * 盗版书章节目录任务
 */
public class PiratedCatalogTask implements Runnable {

  public final boolean forceReload;
  public final BookInfo catalogKey;
  public final ResultCallback callback;
  public final long bookId;

  public PiratedCatalogTask(
      ReaderDataService readerDataService, boolean forceReload, BookInfo catalogKey, ResultCallback callback, long bookId) {
    this.forceReload = forceReload;
    this.catalogKey = catalogKey;
    this.callback = callback;
    this.bookId = bookId;
  }

  @Override
  public void run() {
    // With forceReload true the cache is not consulted at all.
    if (!this.forceReload) {
      CatalogResponse transferredCatalog = ReaderExecutorHolder.executor.getCatalogResponse(this.catalogKey);
      // A cache miss returns null and falls through to the server load.
      if (transferredCatalog != null) {
        NovelLog.logDebug("ReaderDataService", "loadPiratedCatalog: get from cache success");
        this.callback.onResult(transferredCatalog);
        // Returning here keeps a cache hit from also triggering a server request.
        return;
      }
    }
    ReaderExecutorHolder.executor.loadCatalogFromServer(bookId, callback);
  }
}
