package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogData;

/**
 * Runnable that saves the catalog for bookId through NovelUtility.saveCatalogInternal (under the
 * book's write lock); DataServiceCallbackImpl.writeBookDirectory posts it.
 */
public final class ReaderDispatchTask implements Runnable {
    public final CatalogData catalog;
    public final String bookId;

    public ReaderDispatchTask(
            CatalogData catalog,
            String bookId) {
        this.catalog = catalog;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        NovelUtility.saveCatalogInternal(catalog, bookId);
    }
}
