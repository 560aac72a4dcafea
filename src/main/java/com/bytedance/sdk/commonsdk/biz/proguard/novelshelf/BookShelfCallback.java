/*
 * Re-applies the book that the wrapped action bar view already holds back onto that same view
 * whenever a result arrives; the result itself is only cast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;

public class BookShelfCallback implements com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink {
  public final NovelAddToBookShelfActionBarView actionBarView;

  public BookShelfCallback(NovelAddToBookShelfActionBarView actionBarView) {
    this.actionBarView = actionBarView;
  }

  @Override
  public void onResult(Object result) {
    // Any non-null result that is not an SdkComponentStub throws ClassCastException here, before
    // the view is touched.
    SdkComponentStub component = (SdkComponentStub) result;
    actionBarView.setBook(NovelAddToBookShelfActionBarView.getBook(actionBarView));
  }
}
