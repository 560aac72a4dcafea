/*
 * When chapters finish loading, asks the stored activity's reader controller to load the page
 * before the fixed index. Result strings are ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.ContentCallback;

import java.util.List;

import app.reader.model.ChapterItem;

public class ChapterLoadCallback implements ContentCallback {
    public final LiteReaderActivity activity;
    public final int pageIndex;

    public ChapterLoadCallback(LiteReaderActivity liteReaderActivity, int i) {
        this.activity = liteReaderActivity;
        this.pageIndex = i;
    }

    @Override
    public void onChaptersLoaded(List<ChapterItem> list) {
        // The loaded list is not read; for a pageIndex of 3 this calls loadPage(2, 2, null, null).
        LiteReaderActivity.getReaderController(this.activity).loadPage(this.pageIndex - 1, 2, null, null);
    }

    @Override
    public void onResult(String str) {
    }
}
