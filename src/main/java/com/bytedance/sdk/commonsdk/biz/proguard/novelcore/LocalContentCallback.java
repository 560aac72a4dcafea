package com.bytedance.sdk.commonsdk.biz.proguard.novelcore;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogData;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import novel.reader.core.model.BookInfo;

/**
 * Answer of the background catalog request DataServiceCallbackImpl.preloadChapter2 sends after it
 * showed the local catalog. The server's chapters are merged into the catalog file: appended after
 * the local last chapter when lastCid is set, else taking the new list and keeping the cached
 * content ranges of matching chapters when the local catalog has text, else replacing it. The
 * merged catalog becomes the data service's catalog, the callback is told, and the reader gets a
 * "reload" event. A failed or empty answer leaves the local catalog as it is.
 */
public final class LocalContentCallback implements ResultCallback {
    public final long startTime;
    public final BookInfo book;
    public final DataServiceCallbackImpl.CatalogCallback callback;
    public final boolean existsPage;
    public final String lastCid;
    public final Context context;

    public LocalContentCallback(long startTime, BookInfo book, DataServiceCallbackImpl.CatalogCallback callback,
                                boolean existsPage, String lastCid, Context context) {
        this.startTime = startTime;
        this.book = book;
        this.callback = callback;
        this.existsPage = existsPage;
        this.lastCid = lastCid;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        ReaderUbcReporter.reportReaderVelocity("request_return", "chapter",
                "" + (System.currentTimeMillis() - startTime), book.bookId, "");
        CatalogData fresh = NovelUtility.toCatalogData((ReaderConfigResponse) result);
        if (fresh == null || fresh.getItems() == null || fresh.getItems().isEmpty()) {
            return;
        }
        int mode;
        if (!fresh.isUpdateAll() && !TextUtils.isEmpty(lastCid)) {
            mode = 1;
        } else {
            mode = existsPage ? 2 : 0;
        }
        if (!NovelUtility.saveCatalogNoForce(book.bookId, "", lastCid, fresh, mode, mode == 1, fresh.isOptimized())) {
            return;
        }
        CatalogData merged = NovelUtility.loadCatalog(book.bookId);
        if (merged == null) {
            return;
        }
        merged.setUpdateTime(fresh.getUpdateTime());
        DataServiceCallbackImpl.catalogInfo = merged;
        DataServiceCallbackImpl.setCatalog(NovelUtility.transferCatalog(merged));
        DataServiceCallbackImpl.notifyCatalogLoadFinished2(context, callback, false);
        ReaderSession.of(context).sendEvent("reload", "");
    }

    @Override
    public void onFailure() {
        ReaderUbcReporter.reportReaderVelocity("request_return", "chapter",
                "" + (System.currentTimeMillis() - startTime), book.bookId, "");
        NovelLog.logDebug("DataServiceCallbackImpl", "local catalog refresh failed, local catalog kept");
    }
}
