package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.baidu.searchbox.story.ReaderFloatActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

/**
 * Casts each item to AbstractBookShelfItem, so any other type fails with ClassCastException; an
 * item is logged and null is ignored.
 */
public class ReaderFloatCallback implements Sink {
    public final ReaderFloatActivity activity;

    public ReaderFloatCallback(ReaderFloatActivity readerFloatActivity) {
        this.activity = readerFloatActivity;
    }

    @Override
    public void onResult(Object item) {
        if ((AbstractBookShelfItem) item != null) {
            NovelLog.logDebug(NovelUtility.TAG, "onResult: " + item);
        }
    }
}
