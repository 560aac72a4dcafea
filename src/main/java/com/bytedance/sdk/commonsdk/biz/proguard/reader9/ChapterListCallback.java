/*
 * Handles the server's reply to a catalog request for one book. When the reply carries a dataset,
 * it merges that dataset with the catalog the repository already holds for bookId, stamps the book
 * id on the result, caches and saves it, and passes a converted CatalogResponse to the callback. A
 * null reply, a null dataset or a null merge result is reported through the callback's onError
 * with code 2 instead. The repository, callback and book id are fixed at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.response.ChapterResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class ChapterListCallback implements RequestCallback {
  /**
   * server catalog result
   *
   * @param o server catalog data
   */
  @Override
  public void onResult(Object o) {
    // The cast assumes the request layer passes a ChapterResponse or null; a reply of any other
    // type throws ClassCastException here.
    ChapterResponse chapterResponse = (ChapterResponse) o;
    if (chapterResponse != null && chapterResponse.getDataset() != null) {
      NovelLog.logDebug("ReaderDataRepository", "load server ChapterList success");
      ReaderConfigResponse readerConfigResponse = chapterResponse.getDataset();
      // merge the cached catalog with the one returned by the server
      // (the merge works on the stored catalog form; its result goes back to the directory form)
      ReaderConfigResponse bookDirectory =
          NovelUtility.toReaderConfigResponse(NovelUtility.mergeCatalog(
              NovelUtility.toCatalogData(this.repository.getCatalog(bookId)),
              "",
              NovelUtility.toCatalogData(readerConfigResponse),
              readerConfigResponse.resolveState(),
              true,
              readerConfigResponse.isOptimized(),
              false));
      // A null merge result ends the request with error 2 and leaves both the cache and the stored
      // catalog untouched.
      if (bookDirectory == null) {
        // The callback may be null, in which case failures are dropped without notice.
        if (this.callback != null) {
          this.callback.onError(2, "updateBookDirectory error");
        }
        return;
      }
      // The id is set before conversion, caching and saving, so all three see it as a string; for
      // example, bookId 42 becomes "42".
      bookDirectory.setBookId(String.valueOf(bookId));
      CatalogResponse transferredCatalog = NovelUtility.transferCatalog(bookDirectory);
      // The merged catalog is both cached and saved before the callback is told, so a caller
      // reacting to the result finds it in the repository.
      this.repository.putCatalogCache(bookDirectory);
      this.repository.saveCatalog(bookDirectory);
      if (this.callback != null) {
        this.callback.onResult(transferredCatalog);
      }
    } else {
      if (this.callback != null) {
        this.callback.onError(2, "server return catalogApiResult is null");
      }
    }
  }

  public final AdInfo2 repository;
  public final ResultCallback callback;
  public final long bookId;

  public ChapterListCallback(AdInfo2 repository, ResultCallback callback, long bookId) {
    this.repository = repository;
    this.callback = callback;
    this.bookId = bookId;
  }
}
