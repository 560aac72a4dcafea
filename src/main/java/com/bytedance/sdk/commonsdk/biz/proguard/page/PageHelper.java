package com.bytedance.sdk.commonsdk.biz.proguard.page;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public abstract class PageHelper {
    public static final boolean debug = AppHelper.DEBUG;

    public static void readOver(long sessionStamp, BookInfo book) {
        if (book == null) {
            // A null book is reported as -135 and nothing is loaded.
            reportError(sessionStamp, "-135", "book null in readover", "");
            return;
        }
        // gid stays -1 when the string is empty or not a decimal long, such as "12a". That case
        // and any negative gid end in the -136 report.
        String gidStr = book.gid;
        long gid = -1;
        if (!TextUtils.isEmpty(gidStr)) {
            try {
                gid = Long.valueOf(gidStr);
            } catch (NumberFormatException e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
        if (gid < 0) {
            reportError(sessionStamp, "-136", "gid < 0 in readover", String.valueOf(gid));
            return;
        }
        // The book's extra JSON is read only after gid passed the check, though gid itself is not
        // passed on. An empty book info reads it, as DataServiceCallbackImpl.resume does.
        new NovelBookInfo(null, null, -1, null, null).parseExtra(book.extraJson);
        // The waiting last-page task gets the book back (LastPageRestoreCallback reads its info).
        ReaderSession.getInstance(AppHelper.getAppContext()).dispatch(sessionStamp, 0, new Object[]{book});
    }

    public static void loadCatalogForLastPage(String catalogInfo) {
        NovelLog.logDebug("lastPageInHost", "interruptLastPage");
        // The flow start time (getLastSyncTime) is never set; the reader's open book is the one whose catalog is checked.
        long lastSyncTime = DataServiceCallbackImpl.readerBookId;
        // The book's row is a local download (VideoItem) when it has one; the diff dialog shows
        // while that download is still running.
        AbstractReaderData record = BookDownloadDao.getInstance().getRecordByGid(String.valueOf(lastSyncTime));
        VideoItem item = record instanceof VideoItem ? (VideoItem) record : null;
        boolean showDiffDialog = BookDownloadDao.getInstance().hasVisibleDownload(item);
        // -1 remains when catalogInfo is empty or not valid JSON. optInt gives 0 when the key is
        // absent, so the callback compares against 0.
        int oldCatalogSize = -1;
        if (!TextUtils.isEmpty(catalogInfo)) {
            try {
                oldCatalogSize = new JSONObject(catalogInfo).optInt("old_catalog_size");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DataServiceCallbackImpl.loadCatalogFromServer2(-1, lastSyncTime, "", 2, "load_catalog_for_last_page", new CatalogLoadCallback(oldCatalogSize), showDiffDialog);
    }

    public static void callShowLastPage() {
        LogUtils.logInfo("callshowlastpage", "");
    }

    /**
     * Reports the error, then hands the session's waiting data task (its load listener, see
     * ReaderSession.dispatch) the failure code 1 with no arguments. With no listener set, the error
     * is only reported.
     */
    public static void reportError(long sessionTag, String errCode, String errMsg, String debugInfo) {
        Context context = AppHelper.getAppContext();
        ReaderUbcReporter.reportError(errCode, errMsg, debugInfo, "");
        ReaderSession session = ReaderSession.getInstance(context);
        Object[] args = new Object[0];
        session.dispatch(sessionTag, 1, args);
    }
}
