package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.BrowserBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.DatabaseMode;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.NovelDbHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.OfflineShelf;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BookTaskManager;
import java.util.ArrayList;
import java.util.List;

import app.download.db.DownloadColumns;

/**
 * Writes to the "searchboxdownload" table. Every writer takes the dao and an open database and
 * sets dirty on the dao.
 */
public class BookDownloadDao {
    public SQLiteOpenHelper dbHelper;
    public boolean dirty = false;
    public static BookDownloadDao instance;
    public List<Cursor> openCursors = new ArrayList<>();
    public SQLiteOpenHelper dbHelper2;
    public DownloadTaskStore cache;
    public static final String[] DOWNLOAD_COLUMNS = {"_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};

    public BookDownloadDao() {
        BrowserBridge bridge = AppHelper.createBridge();
        Context context = AppHelper.getAppContext();
        NovelMarker novelOperator = bridge.marker;
        if (novelOperator != null) {
            ((BoxSchemeHandler) novelOperator).createDbHelper(context);
        }
        this.dbHelper = null;
        this.dbHelper2 = NovelDbHelper.getInstance(AppHelper.getAppContext(), "SearchBoxNovel.db", DatabaseMode.DEFAULT);
        Context ctx = AppHelper.getAppContext();
        ContentResolver resolver = ctx.getApplicationContext().getContentResolver();
        this.cache = new DownloadTaskStore(resolver, ctx.getPackageName());
    }

    public static void insertRecord(BookDownloadDao dao, SQLiteDatabase db, OnlineBookInfo novelInfo, boolean isSearch) {
        // dirty is set before the write, so it stays true even if the write fails.
        dao.dirty = true;
        try {
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.autobuy.name(), novelInfo.subtitle);
            values.put(DownloadColumns.bookauthor.name(), novelInfo.author);
            values.put(DownloadColumns.booknewchapter.name(), novelInfo.latestChapter);
            values.put(DownloadColumns.bookcurrentchapter.name(), novelInfo.currentChapter);
            values.put(DownloadColumns.bookname.name(), novelInfo.novelName);
            values.put(DownloadColumns.bookcoverurl.name(), novelInfo.coverUrl);
            values.put(DownloadColumns.gid.name(), Long.valueOf(novelInfo.gid));
            // Stored as an absolute gap, so the order of the two times does not matter, e.g.
            // responseTime 5000 and updateTime 3000 give 2000, as do 3000 and 5000.
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(Math.abs(novelInfo.responseTime - novelInfo.updateTime)));
            values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(novelInfo.updateTime));
            values.put(DownloadColumns.booksrc.name(), novelInfo.novelSrc);
            values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(novelInfo.createTime));
            values.put(DownloadColumns.bookaccesstime.name(), Long.valueOf(novelInfo.accessTime));
            values.put(DownloadColumns.booktype.name(), 1);
            values.put(DownloadColumns.contenttype.name(), Integer.valueOf(novelInfo.contentType));
            values.put(DownloadColumns.viewprogress.name(), novelInfo.progress);
            values.put(DownloadColumns.viewposition.name(), novelInfo.viewPosition);
            values.put(DownloadColumns.bookdownloadinfo.name(), novelInfo.bookDownloadInfo);
            // An empty bookfree is left out, so the column keeps its default instead of holding
            // "".
            if (!TextUtils.isEmpty(novelInfo.getBookFree())) {
                values.put(DownloadColumns.bookfree.name(), novelInfo.getBookFree());
            }
            values.put(DownloadColumns.txtid.name(), novelInfo.rawData);

            // -1 marks a row with no download task; deleteOnlineNovel writes the same value.
            values.put(DownloadColumns.download_id.name(), -1);
            values.put(DownloadColumns.uid.name(), NovelUtility.getUid());
            values.put(DownloadColumns.operatestatus.name(), "add");

            // Search inserts stamp the current time; other inserts store the value carried in
            // fileSize.
            values.put(DownloadColumns.operatetime.name(), isSearch ? System.currentTimeMillis() : novelInfo.fileSize);

            values.put(DownloadColumns.currentcid.name(), novelInfo.currentCid);
            values.put(DownloadColumns.chapterprogress.name(), novelInfo.progress);
            values.put(DownloadColumns.bookneednew.name(), novelInfo.chapterCount);
            values.put("extra1", novelInfo.extra);
            // A failed insert is only printed below, so the caller cannot tell it failed, and
            // dirty is already set.
            db.insertOrThrow("searchboxdownload", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateOnlineNovel(BookDownloadDao dao, SQLiteDatabase db, OnlineBookInfo novelInfo, int bookType) {
        dao.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        String[] whereArgs;
        StringBuilder gidClause = TextHelper.appendColumn(DownloadColumns.gid, stringBuilder, "=? AND (");
        StringBuilder typeClause = TextHelper.appendColumnValue(DownloadColumns.booktype, gidClause, " = ", 1, " OR ");
        // Matches the book's gid with booktype 1 or 2, so this update also revives a row that
        // deleteOnlineNovel marked with booktype 2; operatestatus is set back to "add" below.
        String selection = TextHelper.toSelection(dao, TextHelper.appendColumnValue(DownloadColumns.booktype, typeClause, " = ", 2, ")"));
        whereArgs = new String[]{String.valueOf(novelInfo.gid)};

        ContentValues values = dao.buildOnlineValues(novelInfo);
        // A bookType of -1 leaves the stored booktype unchanged.
        if (bookType != -1) {
            values.put(DownloadColumns.booktype.name(), bookType);
        }
        values.put(DownloadColumns.contenttype.name(), Integer.valueOf(novelInfo.contentType));
        if (!TextUtils.isEmpty(novelInfo.bookDownloadInfo)) {
            values.put(DownloadColumns.bookdownloadinfo.name(), novelInfo.bookDownloadInfo);
        }
        values.put(DownloadColumns.uid.name(), NovelUtility.getUid());
        values.put(DownloadColumns.operatestatus.name(), "add");
        values.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
        NovelLog.logDebug("NovelCloudSync", "add novel(onlineNT to online): " + System.currentTimeMillis());
        // Unlike the other writers, this update is not wrapped in a try, so database exceptions
        // reach the caller.
        db.update("searchboxdownload", values, selection, whereArgs);
    }

    /**
     * Builds one placeholder per id; the caller must bind exactly count arguments. For count 2
     * this gives "((download_id = ? )OR (download_id = ? ))". A count of 0 gives "()".
     */
    public static String buildIdWhereClause(int count) {
        final StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append("(");

        for (int muti = 0; muti < count; muti++) {
            if (muti > 0) {
                whereBuilder.append("OR ");
            }

            whereBuilder.append("(");
            whereBuilder.append(DownloadColumns.download_id.name());
            whereBuilder.append(" = ? ");
            whereBuilder.append(")");
        }
        whereBuilder.append(")");

        if (AppHelper.debug) {
            Log.d("NovelSqlOperator", TextHelper.newLogBuilder("getWhereClauseForIds ").append(whereBuilder.toString()).toString());
        }
        return whereBuilder.toString();
    }

    /**
     * Same shape as buildIdWhereClause, but each term also requires booktype = 1, e.g. count 1
     * gives "((download_id = ?  AND booktype = 1))".
     */
    public static String buildIdsWhereClause(int count) {
        final StringBuilder whereBuilder = new StringBuilder();
        whereBuilder.append("(");

        for (int muti = 0; muti < count; muti++) {
            if (muti > 0) {
                whereBuilder.append("OR ");
            }

            whereBuilder.append("(");
            whereBuilder.append(DownloadColumns.download_id.name());
            whereBuilder.append(" = ? ");
            whereBuilder.append(" AND ");
            whereBuilder.append(DownloadColumns.booktype.name());
            whereBuilder.append(" = ").append(1);
            whereBuilder.append(")");
        }
        whereBuilder.append(")");

        if (AppHelper.debug) {
            Log.d("NovelSqlOperator", TextHelper.newLogBuilder("getWhereClauseForIds ").append(whereBuilder.toString()).toString());
        }
        return whereBuilder.toString();
    }

    public static void updateDownload(BookDownloadDao dao, SQLiteDatabase db, OnlineBookInfo novelInfo, int bookType) {
        dao.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        String selection = TextHelper.toSelection(dao, TextHelper.appendColumn(DownloadColumns.gid, stringBuilder, "=?"));
        String[] whereArgs = {String.valueOf(novelInfo.gid)};
        try {
            ContentValues values = dao.buildOnlineValues(novelInfo);
            if (bookType != -1) {
                values.put(DownloadColumns.booktype.name(), Integer.valueOf(bookType));
            }
            if (!TextUtils.isEmpty(novelInfo.bookDownloadInfo)) {
                values.put(DownloadColumns.bookdownloadinfo.name(), novelInfo.bookDownloadInfo);
            }
            // An updateTime of 0 keeps the stored update time.
            if (novelInfo.updateTime != 0L) {
                values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(novelInfo.updateTime));
            }
            values.put(DownloadColumns.contenttype.name(), Integer.valueOf(novelInfo.contentType));
            values.put(DownloadColumns.operatestatus.name(), "add");
            db.update("searchboxdownload", values, selection, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Without a login id the book is removed locally; otherwise its row is marked deleted for sync.
    public static boolean deleteOnlineNovel(BookDownloadDao dao, SQLiteDatabase db, long gid, boolean resetTime) {
        boolean success = true;
        dao.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder typeClause = TextHelper.appendColumnValue(DownloadColumns.booktype, stringBuilder, " = ", 1, " AND ");
        // Only rows with booktype 1 match, so a row already marked deleted (booktype 2) is not
        // updated again and keeps its operatetime.
        String selection = TextHelper.toSelection(dao, TextHelper.appendColumn(DownloadColumns.gid, typeClause, "=? "));
        String[] whereArgs = {String.valueOf(gid)};
        try {
            if (TextUtils.isEmpty(NovelUtility.getLoginId())) {
                OfflineShelf.delete(gid);
            } else {
                ContentValues values = new ContentValues();
                values.put(DownloadColumns.booktype.name(), Integer.valueOf(2));
                values.put(DownloadColumns.uid.name(), NovelUtility.getUid());
                values.put(DownloadColumns.download_id.name(), Integer.valueOf(-1));
                values.put(DownloadColumns.operatestatus.name(), "del");
                // operatetime is written only when findBookDownload finds the book; otherwise the
                // stored value is kept. With resetTime it becomes 0 instead of the current time.
                if (dao.findBookDownload(gid, false) != null) {
                    if (resetTime) {
                        values.put(DownloadColumns.operatetime.name(), Integer.valueOf(0));
                    } else {
                        values.put(DownloadColumns.operatetime.name(), Long.valueOf(System.currentTimeMillis()));
                    }
                }
                db.update("searchboxdownload", values, selection, whereArgs);
                // Any running task for the book is cancelled only after its row is marked, and
                // only for a logged-in user.
                if (BookTaskManager.getInstance().hasTask(gid)) {
                    BookTaskManager.getInstance().cancelTask(gid, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        // Returns false only when an exception was caught; an update that matched no row still
        // returns true.
        return success;
    }

}
