/*
 * A result callback that re-applies the add-to-shelf view's current book through setBook. The
 * result must be null or an SdkComponentStub, since any other type fails the cast with
 * ClassCastException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class ShelfBookSink implements Sink {
    public final NovelAddToBookShelfView shelfView;

    public ShelfBookSink(NovelAddToBookShelfView view) {
        this.shelfView = view;
    }

    @Override
    public void onResult(Object o) {
        SdkComponentStub minePageStub = (SdkComponentStub) o;
        shelfView.setBook(NovelAddToBookShelfView.getBook(shelfView));
    }
}
