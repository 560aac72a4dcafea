/*
 * A result callback that re-applies the action bar's current book through setBook each time a
 * result arrives. The result is cast to DefaultSdkHandler, so a non-null result of any other type
 * throws ClassCastException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.bytedance.sdk.commonsdk.biz.proguard.components.DefaultSdkHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class ShelfActionBarSink implements Sink {
    public final NovelAddToBookShelfActionBarView shelfView;

    public ShelfActionBarSink(NovelAddToBookShelfActionBarView view) {
        this.shelfView = view;
    }

    @Override
    public void onResult(Object o) {
        DefaultSdkHandler defaultSdkHandler = (DefaultSdkHandler) o;
        shelfView.setBook(NovelAddToBookShelfActionBarView.getBook(shelfView));
    }
}
