package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;

/**
 * Runnable that saves the catalog response for bookId through NovelUtility.saveCatalogInternal.
 */
public final class ReaderDispatchTask implements Runnable {
    public final ReaderConfigResponse catalog;
    public final String bookId;

    public ReaderDispatchTask(
            ReaderConfigResponse catalog,
            String bookId) {
        this.catalog = catalog;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        NovelUtility.saveCatalogInternal(catalog, bookId);
    }
}
