/*
 * Handles a failed chapter load from the server: it logs the exception message and forwards the
 * same message to the callback with error code 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class ChapterLoadErrorHandler implements RequestCallback {
  /**
   * server chapter load error
   *
   * @param o exception
   */
  @Override
  public void onResult(Object o) {
    // The cast assumes the request layer passes an Exception here.
    Exception exception = (Exception) o;
    NovelLog.logDebug(
        "ReaderDataRepository", TextHelper.newBuilderOf("loadChapterFromServer:")
            .append(exception.getMessage())
            .toString());
    // Unlike ChapterListCallback, the callback is not null-checked, so it must be non-null when
    // constructed.
    this.callback.onError(0, exception.getMessage());
  }

  public final ResultCallback callback;

  public ChapterLoadErrorHandler(AdInfo2 repository, ResultCallback callback) {
    this.callback = callback;
  }
}
