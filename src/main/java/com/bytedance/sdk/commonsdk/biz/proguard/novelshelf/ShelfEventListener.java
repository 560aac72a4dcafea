package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.bytedance.sdk.commonsdk.biz.proguard.components.DefaultSdkHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

/**
 * Sink that redraws the action bar's shelf label from its own book when the reader refreshes. A
 * non-null payload that is not a DefaultSdkHandler throws ClassCastException before the redraw.
 */
public class ShelfEventListener implements Sink {
    public final NovelAddToBookShelfActionBarView view;

    public ShelfEventListener(NovelAddToBookShelfActionBarView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object object) {
        DefaultSdkHandler event = (DefaultSdkHandler) object;
        view.setBook(NovelAddToBookShelfActionBarView.getBook(view));
    }
}
