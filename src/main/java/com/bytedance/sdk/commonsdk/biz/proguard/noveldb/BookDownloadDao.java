/*
 * Keeps the bookshelf and book-download records of the current account in the searchboxdownload
 * table of SearchBoxNovel.db, and reads download tasks from the downloads content provider. Reads
 * run on the caller's thread through dbHelper2, most of them inside a short begin/end transaction,
 * and are scoped to the account by appending buildUserFilter(), or userWhereClause() when the
 * selection is empty; methods that return a Cursor leave closing it to the caller. Writes take
 * three routes: static writers that act on a database handed in, a few direct updates on the
 * writable database, and operation objects queued through runDbTask, which return before the row
 * changes. A single instance comes from getInstance, and the methods share the dirty flag, the
 * openCursors list filled by queryByGid and the DownloadTaskStore cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.DownloadBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OfflineUrl;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.BrowserBridge;
import com.zalvifen.wzoltr.BuildConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.DatabaseMode;
import com.bytedance.sdk.commonsdk.biz.proguard.database3.NovelDbHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BookTaskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task9.TaskExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

import static app.download.db.DownloadColumns.*;

/**
 * Writes to the "searchboxdownload" table. Every writer takes the dao and an open database and
 * sets dirty on the dao.
 *
 * Data-access object for the download and bookshelf records, used through the single instance from
 * getInstance. Reads book download rows from the local "searchboxdownload" table through dbHelper2,
 * and checks download state through the downloads content provider; each select ends with
 * buildUserFilter(). Every read catches its errors and returns what it has collected, possibly an
 * empty collection, never null. Every write entry point sets dirty, and it is never cleared here.
 *
 * 简单搜索框书籍下载数据库
 */
public class BookDownloadDao {
    /**
     * The constructor sets this to null and nothing else in the class assigns it; queryTableRaw is
     * its only reader, and it returns null while the field stays null.
     */
    public SQLiteOpenHelper dbHelper;
    /**
     * Raised by the write paths, including those that only queue work through runDbTask, so it can
     * be true before the queued change has reached the table.
     */
    public boolean dirty = false;
    /**
     * Volatile so that the unsynchronized first check in getInstance cannot see a partly built dao
     * published by another thread.
     */
    public static volatile BookDownloadDao instance;
    // Cursors handed out by queryByGid, kept so they can be tracked after the transaction ends
    public List<Cursor> openCursors = new ArrayList<>();
    /**
     * Helper for SearchBoxNovel.db; every read of searchboxdownload in the class and every write
     * that does not receive its database as an argument goes through it.
     */
    public SQLiteOpenHelper dbHelper2;
    
    /**
     * Store of download tasks bound to the application's content resolver and package name;
     * deleteBooks and deleteDownloads call removeTasks on it with the provider ids they are given.
     */
    public DownloadTaskStore cache;
    /**
     * Projection for the downloads content provider in queryVisibleDownloads, hasVisibleDownload
     * and queryCompletedDownloads; the columns those methods look up by name must be listed here,
     * or getColumnIndex gives -1 for them.
     */
    public static final String[] DOWNLOAD_COLUMNS = new String[]{"_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};

    /**
     * Runs once, from getInstance. The marker from the bridge, when present, is cast to
     * BoxSchemeHandler and asked to create its database helper before dbHelper2 is obtained; a
     * marker of another type throws ClassCastException out of the constructor and so out of
     * getInstance.
     */
    public BookDownloadDao() {
        BrowserBridge bridge = AppHelper.createBridge();
        Context context = AppHelper.getAppContext();
        NovelMarker novelOperator = bridge.marker;
        if (novelOperator != null) {
            ((BoxSchemeHandler) novelOperator).createDbHelper(context);
        }
        // dbHelper stays null; only queryTableRaw would use it.
        this.dbHelper = null;
        // Every searchboxdownload access of the class uses this helper, obtained for
        // SearchBoxNovel.db in DatabaseMode.mode.
        this.dbHelper2 = NovelDbHelper.getInstance(AppHelper.getAppContext(), "SearchBoxNovel.db", DatabaseMode.mode);
        Context ctx = AppHelper.getAppContext();
        // The task store is bound to the application context's resolver and to this package's
        // name.
        ContentResolver resolver = ctx.getApplicationContext().getContentResolver();
        this.cache = new DownloadTaskStore(resolver, ctx.getPackageName());
    }

    /**
     * Inserts one complete row for a book, outside any queue: the caller supplies the open
     * database and any transaction around it. The row starts as an online book (booktype 1)
     * without a provider download (download_id -1), owned by the current uid and marked "add". Any
     * exception, including a constraint failure from insertOrThrow, is printed and swallowed, so
     * the caller cannot tell whether the row was written.
     */
    public static void insertRecord(BookDownloadDao dao, SQLiteDatabase db, OnlineBookInfo novelInfo, boolean isSearch) {
        dao.dirty = true;
        try {
            ContentValues values = new ContentValues();
            // The subtitle is stored in the autobuy column; findBookDownload, findById and
            // listBooksOfType read that column back into subtitle, so the value survives a round
            // trip.
            values.put(DownloadColumns.autobuy.name(), novelInfo.subtitle);
            values.put(DownloadColumns.bookauthor.name(), novelInfo.author);
            values.put(DownloadColumns.booknewchapter.name(), novelInfo.latestChapter);
            values.put(DownloadColumns.bookcurrentchapter.name(), novelInfo.currentChapter);
            values.put(DownloadColumns.bookname.name(), novelInfo.novelName);
            values.put(DownloadColumns.bookcoverurl.name(), novelInfo.coverUrl);
            values.put(DownloadColumns.gid.name(), Long.valueOf(novelInfo.gid));
            // Stored as the distance between the two times, so their order does not matter:
            // responseTime 1,700,000 and updateTime 1,000,000 give 700,000, and so does the
            // swapped pair.
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(Math.abs(novelInfo.responseTime - novelInfo.updateTime)));
            values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(novelInfo.updateTime));
            values.put(DownloadColumns.booksrc.name(), novelInfo.novelSrc);
            values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(novelInfo.createTime));
            values.put(DownloadColumns.bookaccesstime.name(), Long.valueOf(novelInfo.accessTime));
            // booktype 1 with download_id -1 is exactly what queryUnfinishedDownloads,
            // getInvalidDownloadIds and queryRecentBooks select (booktype 1 and download_id below
            // 0), while getBook and queryByDownloadId require a download_id of 0 or more and so do
            // not see the new row.
            values.put(DownloadColumns.booktype.name(), 1);
            values.put(DownloadColumns.contenttype.name(), Integer.valueOf(novelInfo.contentType));
            values.put(DownloadColumns.viewprogress.name(), novelInfo.progress);
            values.put(DownloadColumns.viewposition.name(), novelInfo.viewPosition);
            values.put(DownloadColumns.bookdownloadinfo.name(), novelInfo.bookDownloadInfo);
            // bookfree is only written when present, leaving the column's default otherwise;
            // insertBatch instead writes "1" for a missing flag.
            if (!TextUtils.isEmpty(novelInfo.getBookFree())) {
                values.put(DownloadColumns.bookfree.name(), novelInfo.getBookFree());
            }
            // rawData goes to txtid, the column that findByTxtId, removeByTxtId and
            // insertIfMissing match on.
            values.put(DownloadColumns.txtid.name(), novelInfo.rawData);

            values.put(DownloadColumns.download_id.name(), -1);
            values.put(DownloadColumns.uid.name(), NovelUtility.getUid());
            values.put(DownloadColumns.operatestatus.name(), "add");

            // From a search the operate time is now; otherwise fileSize is written there, the
            // field findBookDownload fills from operatetime, so a record read and re-inserted
            // keeps its old operate time.
            values.put(DownloadColumns.operatetime.name(), isSearch ? System.currentTimeMillis() : novelInfo.fileSize);

            values.put(DownloadColumns.currentcid.name(), novelInfo.currentCid);
            // chapterprogress receives the same progress value as viewprogress.
            values.put(DownloadColumns.chapterprogress.name(), novelInfo.progress);
            // chapterCount lands in bookneednew, which findBookDownload and listBooksOfType read
            // back into chapterCount.
            values.put(DownloadColumns.bookneednew.name(), novelInfo.chapterCount);
            values.put("extra1", novelInfo.extra);
            db.insertOrThrow("searchboxdownload", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites this gid's row of booktype 1 or 2 in the account's scope with every set field of
     * novelInfo, and marks it "add" with the current time and uid. It has no catch: an
     * SQLException from update reaches the caller, which for insertAll ends the rest of its loop.
     * When no row matches, update changes nothing and no row is inserted.
     */
    public static void updateOnlineNovel(BookDownloadDao dao, SQLiteDatabase db, OnlineBookInfo novelInfo, int bookType) {
        dao.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        String[] whereArgs;
        StringBuilder gidClause = TextHelper.appendEnumName(DownloadColumns.gid, stringBuilder, "=? AND (");
        StringBuilder typeClause = TextHelper.appendEnumNameAndInt(DownloadColumns.booktype, gidClause, " = ", 1, " OR ");
        // The pieces handed to TextHelper are the gid test that opens a parenthesis, booktype 1
        // followed by OR, and booktype 2 closing it; buildUserFilter() then adds the account scope
        // outside the parentheses.
        String selection = TextHelper.appendEnumNameAndInt(DownloadColumns.booktype, typeClause, " = ", 2, ")").append(dao.buildUserFilter()).toString();
        whereArgs = new String[]{String.valueOf(novelInfo.gid)};

        ContentValues values = dao.toFullContentValues(novelInfo);
        // -1 keeps the booktype toContentValues chose (the item's type when above 0, otherwise
        // none); any other value overrides it, as insertAll does with each book's chapterIndex.
        if (bookType != -1) {
            values.put(DownloadColumns.booktype.name(), bookType);
        }
        // contenttype is not among toContentValues' columns, so it is written here every time, 0
        // included.
        values.put(DownloadColumns.contenttype.name(), Integer.valueOf(novelInfo.contentType));
        // A non-empty bookDownloadInfo replaces the value toContentValues took from downloadInfo;
        // an empty one leaves that value, if any, in place.
        if (!TextUtils.isEmpty(novelInfo.bookDownloadInfo)) {
            values.put(DownloadColumns.bookdownloadinfo.name(), novelInfo.bookDownloadInfo);
        }
        // toContentValues already put the uid; the operate time is set to now so the row counts as
        // the account's latest add.
        values.put(DownloadColumns.uid.name(), NovelUtility.getUid());
        values.put(DownloadColumns.operatestatus.name(), "add");
        values.put(DownloadColumns.operatetime.name(), System.currentTimeMillis());
        NovelLog.logDebug("NovelCloudSync", "add novel(onlineNT to online): " + System.currentTimeMillis());
        // The number of rows changed is not checked.
        db.update("searchboxdownload", values, selection, whereArgs);
    }

    /**
     * Builds a selection of count OR-ed download_id terms, one placeholder each, for a caller that
     * binds count ids. For 2 it returns ((download_id = ? )OR (download_id = ? )); a count of 0
     * gives () and is not a usable clause, so callers need at least one id.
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

        // The clause is only logged while AppHelper.debugMode is on.
        if (AppHelper.debugMode) {
            Log.d("NovelSqlOperator", TextHelper.newBuilderOf("getWhereClauseForIds ").append(whereBuilder.toString()).toString());
        }
        return whereBuilder.toString();
    }

    /**
     * Same shape as buildIdWhereClause, but each term also requires booktype 1; for 1 it returns
     * ((download_id = ?  AND booktype = 1)), the double space coming from the two appended pieces.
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

        if (AppHelper.debugMode) {
            Log.d("NovelSqlOperator", TextHelper.newBuilderOf("getWhereClauseForIds ").append(whereBuilder.toString()).toString());
        }
        return whereBuilder.toString();
    }

    /**
     * Updates every row of this gid in the account's scope, whatever its booktype, with the set
     * fields of novelInfo; unlike updateOnlineNovel it leaves the operate time alone and swallows
     * any exception after printing it.
     */
    public static void updateDownload(BookDownloadDao dao, SQLiteDatabase db, OnlineBookInfo novelInfo, int bookType) {
        dao.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        // The selection is gid=? followed by buildUserFilter(), with no booktype term.
        String selection = TextHelper.appendEnumName(DownloadColumns.gid, stringBuilder, "=?").append(dao.buildUserFilter()).toString();
        String[] whereArgs = {String.valueOf(novelInfo.gid)};
        try {
            ContentValues values = dao.toFullContentValues(novelInfo);
            // -1 keeps whatever booktype toContentValues chose from the item's type.
            if (bookType != -1) {
                values.put(DownloadColumns.booktype.name(), Integer.valueOf(bookType));
            }
            if (!TextUtils.isEmpty(novelInfo.bookDownloadInfo)) {
                values.put(DownloadColumns.bookdownloadinfo.name(), novelInfo.bookDownloadInfo);
            }
            // toContentValues only writes updateTime above 0; this also writes a negative one, so
            // only 0 leaves the stored time alone.
            if (novelInfo.updateTime != 0L) {
                values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(novelInfo.updateTime));
            }
            values.put(DownloadColumns.contenttype.name(), Integer.valueOf(novelInfo.contentType));
            // Marks the row "add" without touching its operate time.
            values.put(DownloadColumns.operatestatus.name(), "add");
            db.update("searchboxdownload", values, selection, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Without a login id the book is removed locally; otherwise its row is marked deleted for sync.
    public static boolean deleteOnlineNovel(BookDownloadDao dao, SQLiteDatabase db, long gid, boolean resetTime) {
        // Stays true unless an exception is caught; an update that matches no row, or a delete
        // that is only queued, still returns true.
        boolean success = true;
        dao.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        // Only the online row (booktype 1) of this gid in the account is marked; rows of other
        // types keep their state.
        StringBuilder typeClause = TextHelper.appendEnumNameAndInt(DownloadColumns.booktype, stringBuilder, " = ", 1, " AND ");
        String selection = TextHelper.appendEnumName(DownloadColumns.gid, typeClause, "=? ").append(dao.buildUserFilter()).toString();
        String[] whereArgs = {String.valueOf(gid)};
        try {
            // Without a uid, deleteByGids queues the removal of every row of this gid in scope,
            // whatever its booktype, and this method returns before that removal has run.
            if (TextUtils.isEmpty(NovelUtility.getUid())) {
                dao.deleteByGids(gid);
            } else {
                ContentValues values = new ContentValues();
                // The row becomes booktype 2 with download_id -1 and status "del";
                // listCloudSyncBooks keeps such rows, unless the shelf still holds the gid, so the
                // deletion is handed to the cloud sync.
                values.put(DownloadColumns.booktype.name(), Integer.valueOf(2));
                values.put(DownloadColumns.uid.name(), NovelUtility.getUid());
                values.put(DownloadColumns.download_id.name(), Integer.valueOf(-1));
                values.put(DownloadColumns.operatestatus.name(), "del");
                // The operate time is only written when findBookDownload finds a stored row for
                // the gid (through queryByGid, any booktype); resetTime writes 0 instead of now.
                // With no stored row the column is left as it is.
                if (dao.findBookDownload(gid, false) != null) {
                    if (resetTime) {
                        values.put(DownloadColumns.operatetime.name(), Integer.valueOf(0));
                    } else {
                        values.put(DownloadColumns.operatetime.name(), Long.valueOf(System.currentTimeMillis()));
                    }
                }
                // Runs on the caller's database handle, inside whatever transaction the caller
                // holds.
                db.update("searchboxdownload", values, selection, whereArgs);
                // A running download task for the gid is cancelled only after the row is marked.
                if (BookTaskManager.getInstance().hasTask(gid)) {
                    BookTaskManager.getInstance().cancelTask(gid, false);
                }
            }
        } catch (Exception e) {
            // Only an exception turns the result false; the queued delete of the no-uid path is
            // not waited for.
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Inserts all books with one multi-row INSERT run through execSQL, so the caller's
     * transaction, if any, covers the whole batch. Text values pass through nullToEmpty and
     * DatabaseUtils.sqlEscapeString (quoted, inner quotes doubled), so null strings are stored as
     * '' rather than NULL; numbers are appended as they are. dirty is raised even when the method
     * returns early for a null database or an empty list.
     */
    public static void insertBatch(BookDownloadDao dao,
                                   SQLiteDatabase db,
                                   List books) {
        dao.dirty = true;
        if (db == null || books == null || books.isEmpty()) {
            return;
        }
        // Builds a single multi-row INSERT statement for all records
        StringBuilder sb = new StringBuilder();
        // The column list here and the per-book values below hold the same 33 entries in the same
        // order; each value carries a comment naming its column, and both sides must change
        // together.
        sb.append("INSERT INTO searchboxdownload (");
        StringBuilder sb2 = new StringBuilder();
        sb2.append(DownloadColumns.autobuy.name() + ",");
        sb2.append(DownloadColumns.bookauthor.name() + ",");
        sb2.append(DownloadColumns.booknewchapter.name() + ",");
        sb2.append(DownloadColumns.bookcurrentchapter.name() + ",");
        sb2.append(DownloadColumns.bookname.name() + ",");
        sb2.append(DownloadColumns.bookcoverurl.name() + ",");
        sb2.append(DownloadColumns.gid.name() + ",");
        sb2.append(DownloadColumns.bookneednewtime.name() + ",");
        sb2.append(DownloadColumns.bookupdatetime.name() + ",");
        sb2.append(DownloadColumns.booksrc.name() + ",");
        sb2.append(DownloadColumns.bookreadtime.name() + ",");
        sb2.append(DownloadColumns.bookaccesstime.name() + ",");
        sb2.append(DownloadColumns.booktype.name() + ",");
        sb2.append(DownloadColumns.contenttype.name() + ",");
        sb2.append(DownloadColumns.viewprogress.name() + ",");
        sb2.append(DownloadColumns.viewposition.name() + ",");
        sb2.append(DownloadColumns.bookdownloadinfo.name() + ",");
        sb2.append(DownloadColumns.download_id.name() + ",");
        sb2.append(DownloadColumns.bookfree.name() + ",");
        sb2.append(DownloadColumns.txtid.name() + ",");
        sb2.append(DownloadColumns.uid.name() + ",");
        sb2.append(DownloadColumns.operatestatus.name() + ",");
        sb2.append(DownloadColumns.operatetime.name() + ",");
        sb2.append(DownloadColumns.currentcid.name() + ",");
        sb2.append(DownloadColumns.chapterprogress.name() + ",");
        sb2.append(DownloadColumns.bookneednew.name() + ",");
        sb2.append(DownloadColumns.is_read.name() + ",");
        sb2.append(DownloadColumns.offlineurltime.name() + ",");
        sb2.append(DownloadColumns.attachment.name() + ",");
        sb2.append(DownloadColumns.lastcid.name() + ",");
        sb2.append(DownloadColumns.lastchapter.name() + ",");
        sb2.append(DownloadColumns.offlineurl.name() + ",");
        sb2.append("extra1");
        // Each book's values are appended as one parenthesised tuple after VALUES.
        sb.append(sb2.toString()).append(") VALUES ");
        for (int i = 0; i < books.size(); i++) {
            try {
                // Each element is cast to OnlineBookInfo; an element of another type throws
                // ClassCastException, which the per-book catch prints, and that book's tuple is
                // not appended.
                OnlineBookInfo book = (OnlineBookInfo) books.get(i);
                StringBuilder sb3 = new StringBuilder();

                // autobuy
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.subtitle)));
                sb3.append(",");

                // bookauthor
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.author)));
                sb3.append(",");

                // booknewchapter
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.latestChapter)));
                sb3.append(",");

                // bookcurrentchapter
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.currentChapter)));
                sb3.append(",");

                // bookname
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.novelName)));
                sb3.append(",");

                // bookcoverurl
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.coverUrl)));
                sb3.append(",");

                // gid
                sb3.append(book.gid);
                sb3.append(",");

                // bookneednewtime
                sb3.append(Math.abs(book.responseTime - book.updateTime));
                sb3.append(",");

                // bookupdatetime
                sb3.append(book.updateTime);
                sb3.append(",");

                // booksrc
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.novelSrc)));
                sb3.append(",");

                // bookreadtime
                sb3.append(book.createTime);
                sb3.append(",");

                // bookaccesstime
                sb3.append(book.accessTime);
                sb3.append(",");

                // booktype
                sb3.append(1);
                sb3.append(",");

                // contenttype
                sb3.append(book.contentType);
                sb3.append(",");

                // viewprogress
                sb3.append(book.progress);
                sb3.append(",");

                // viewposition
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.viewPosition)));
                sb3.append(",");

                // bookdownloadinfo
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.downloadInfo)));
                sb3.append(",");

                // download_id
                sb3.append(-1);
                sb3.append(",");

                // bookfree
                String bookfree = dao.nullToEmpty(book.getBookFree());
                if (TextUtils.isEmpty(bookfree)) {
                    bookfree = "1";
                }
                sb3.append(DatabaseUtils.sqlEscapeString(bookfree));
                sb3.append(",");

                // txtid
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.rawData)));
                sb3.append(",");

                // uid
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(NovelUtility.getUid())));
                sb3.append(",");

                // operatestatus
                sb3.append("'").append(dao.nullToEmpty("add")).append("'");
                sb3.append(",");

                // operatetime
                sb3.append(book.fileSize);
                sb3.append(",");

                // currentcid
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.currentCid)));
                sb3.append(",");

                // chapterprogress
                sb3.append(book.progress);
                sb3.append(",");

                // bookneednew
                sb3.append(book.chapterCount);
                sb3.append(",");

                // is_read
                sb3.append(1);
                sb3.append(",");

                // offlineurltime
                sb3.append(-1);
                sb3.append(",");

                // attachment
                sb3.append("''");
                sb3.append(",");

                // lastcid
                sb3.append("''");
                sb3.append(",");

                // lastchapter
                sb3.append("''");
                sb3.append(",");

                // offlineurl
                sb3.append("''");
                sb3.append(",");

                // extra1
                sb3.append(DatabaseUtils.sqlEscapeString(dao.nullToEmpty(book.extra)));

                // Only the last tuple is written without a trailing comma.
                if (i == books.size() - 1) {
                    sb.append("(" + sb3.toString() + ")");
                } else {
                    sb.append("(" + sb3.toString() + "),");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // execSQL is outside the try, so an SQLException from the statement reaches the caller,
        // and since it is one statement none of the batch is written.
        db.execSQL(sb.toString());
    }

    // Reads the stored offline URL and its timestamp for the given gid
    public OfflineUrl queryOfflineUrl(long novelId) {
        // queryByGid matches any booktype of this gid in the account's scope, and only the first
        // row is used; the result is never null, since with no row or a failed read the OfflineUrl
        // keeps its defaults.
        Cursor cursor = queryByGid(novelId);
        OfflineUrl offlineUrlEntity = new OfflineUrl();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int url = cursor.getColumnIndex(DownloadColumns.offlineurl.name());
                int cacheTime = cursor.getColumnIndex(DownloadColumns.offlineurltime.name());
                cursor.moveToFirst();
                offlineUrlEntity.url = cursor.getString(url);
                offlineUrlEntity.cacheTime = (cursor.getLong(cacheTime));
            }
        } catch (Exception e) {
            if (AppHelper.debugMode) {
                e.printStackTrace();
            }
        } finally {
            // Closing here also lets the next queryByGid drop this cursor from openCursors.
            NovelUtils.closeCursor(cursor);
        }
        return offlineUrlEntity;
    }

    /**
     * Loads one book for this gid when it is either a local book (booktype 0) or an online book
     * with a provider download (booktype 1, download_id 0 or more). The result is never null: with
     * no match, or a failed query or read, the OnlineBookInfo is returned as constructed or partly
     * filled.
     */
    public OnlineBookInfo getBook(long gid) {
        Cursor cursor = null;
        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();

        SQLiteDatabase db = null;
        try {
            db = dbHelper2.getReadableDatabase();
            // The transaction only covers rawQuery; the rows are fetched afterwards, when getCount
            // first runs on the cursor, outside it.
            db.beginTransaction();
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.gid.name() + " = ? "
                            + "and (" + DownloadColumns.booktype.name() + " =" + 0
                            + " or (" + DownloadColumns.booktype.name() + " = " + 1
                            + " and " + DownloadColumns.download_id.name() + " >= 0))"
                            + buildUserFilter()
                    , new String[]{String.valueOf(gid)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }

        try {
            // Only the first row is read, even when several match.
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int categoryIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int imageUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int titleIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int summaryIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int lastUpdateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int statusIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int progressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int wordCountIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int lastUpdateIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int statusDescIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastChapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int downloadIndex = cursor.getColumnIndex(DownloadColumns.download_id.name());
                int publisherIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int copyrightIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int linkIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int versionIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int downloadStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int createTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());

                cursor.moveToFirst();
                onlineBookInfo.gid = cursor.getLong(gidIndex);
                onlineBookInfo.bookType = cursor.getInt(categoryIndex);
                onlineBookInfo.coverUrl = cursor.getString(imageUrlIndex);
                onlineBookInfo.name = cursor.getString(titleIndex);
                // bookneednewtime is read with getInt here, while getBookMap and listBooksOfType
                // read it with getLong.
                onlineBookInfo.needNewTime = cursor.getInt(updateTimeIndex);
                onlineBookInfo.newChapter = cursor.getString(summaryIndex);
                onlineBookInfo.updateTime = cursor.getLong(lastUpdateTimeIndex);
                onlineBookInfo.viewPosition = cursor.getString(viewPositionIndex);
                // unread is true for any is_read value other than 1.
                onlineBookInfo.unread = cursor.getInt(statusIndex) != 1;
                onlineBookInfo.viewProgress = cursor.getFloat(progressIndex);
                onlineBookInfo.author = cursor.getString(authorIndex);
                onlineBookInfo.readTime = cursor.getLong(wordCountIndex);
                onlineBookInfo.accessTime = cursor.getLong(lastUpdateIndex);
                onlineBookInfo.lastCid = cursor.getString(statusDescIndex);
                onlineBookInfo.lastChapter = cursor.getString(lastChapterIndex);
                onlineBookInfo.downloadId = cursor.getLong(downloadIndex);
                onlineBookInfo.attachment = cursor.getString(publisherIndex);
                onlineBookInfo.bookFree = cursor.getString(copyrightIndex);
                onlineBookInfo.txtId = cursor.getString(linkIndex);
                onlineBookInfo.uid = cursor.getString(versionIndex);
                onlineBookInfo.operateStatus = cursor.getString(downloadStatusIndex);
                onlineBookInfo.operateTime = cursor.getLong(createTimeIndex);
                onlineBookInfo.currentCid = cursor.getString(currentCid);
                onlineBookInfo.chapterProgress = cursor.getFloat(chapterProgress);
            }
        } catch (Exception e) {
            if (AppHelper.debugMode) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }

        return onlineBookInfo;
    }

    // Limits rows to the current account's entries and the anonymous ones.
    public String buildUserFilter() {
        // The anonymous id is swapped for the cloud uid; any other id is used as it is. With cloud
        // uid abc the result is  AND (uid = 'abc' OR uid = 'anonymous'), and an id such as o'k
        // becomes 'o''k', so its quote cannot close the literal.
        String uid = NovelUtility.getUid();
        String anonymousUid;
        if (TextUtils.equals(uid, "anonymous")) {
            anonymousUid = NovelPrefs.getCloudUid();
        } else {
            anonymousUid = uid;
        }
        // The leading space and AND mean the string can only follow a complete condition; for an
        // empty selection queryCursor uses userWhereClause, which has neither.
        return TextHelper.newBuilderOf(" AND (")
                .append(DownloadColumns.uid.name()).append(" = '")
                .append(anonymousUid == null ? null : anonymousUid.replace("'", "''"))
                .append("' OR ")
                .append(DownloadColumns.uid.name()).append(" = '").append("anonymous")
                .append("')")
                .toString();
    }

    /**
     * Records an auto-buy setting for a book. The flag and extra info go through
     * NovelUtility.updateAccountStatus, whose result is kept in accountStatus and written to
     * autobuy by toContentValues; the row update itself is queued by updateBookType, so it lands
     * after this method returns. updateAutoBuy calls this with the stored autobuy text, the new
     * value and the stored booktype.
     */
    public void saveDownload(long gid, String flag, String extraInfo, int createTime) {
        dirty = true;
        Context context = AppHelper.getAppContext();
        // Runs on the caller's thread, before the update is queued.
        String uid = NovelUtility.updateAccountStatus(context, flag, extraInfo);
        DownloadBookInfo bookInfo = new DownloadBookInfo();
        bookInfo.gid = gid;
        // The createTime argument is stored as the book type and also handed to updateBookType.
        bookInfo.bookType = createTime;
        bookInfo.accountStatus = uid;
        updateBookType(bookInfo, createTime);
        // An extra info of exactly "0" also clears the guide flag for this gid.
        if (TextUtils.equals("0", extraInfo)) {
            NovelUtility.updateGuideFlag(context, String.valueOf(gid), false);
        }
    }

    /**
     * Collects every row of this gid that is a local book (booktype 0) or an online one (booktype
     * 1) in the account's scope, as DownloadBookInfo items in cursor order; an empty list means no
     * match or a failed query.
     */
    public ArrayList<DownloadBookInfo> listByGid(long gid) {
        ArrayList<DownloadBookInfo> result = new ArrayList<>();
        Cursor cursor = null;

        SQLiteDatabase db = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            StringBuilder rawQuery = new StringBuilder();
            rawQuery.append("select * from searchboxdownload where ")
                    .append(DownloadColumns.booktype.name()).append(" in ( ").append(0).append(",").append(1).append(") AND ")
                    .append(DownloadColumns.gid.name()).append(" = ?")
                    .append(buildUserFilter());
            cursor = db.rawQuery(rawQuery.toString(), new String[]{String.valueOf(gid)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }

        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int categoryIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int coverUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int titleIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int summaryIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int lastUpdateTime = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int txtIdIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookDownloadInfoIndex = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int statusIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int progressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int needNewTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int currentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int wordCountIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int lastUpdateIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int statusDescIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastUpdateChapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int tagIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int categoryDescIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int rawDataIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int flagIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int extraInfoIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int fileSizeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());

                // moveToFirst is safe because getCount was above 0; the do-while then reads each
                // row once.
                cursor.moveToFirst();
                do {
                    DownloadBookInfo info = new DownloadBookInfo();
                    info.gid = cursor.getLong(gidIndex);
                    info.bookType = cursor.getInt(categoryIndex);
                    info.name = cursor.getString(titleIndex);
                    info.needNewTime = cursor.getInt(updateTimeIndex);
                    info.newChapter = cursor.getString(summaryIndex);
                    info.coverUrl = cursor.getString(coverUrlIndex);
                    info.updateTime = cursor.getLong(lastUpdateTime);
                    // novelSrc comes from the booksrc column.
                    info.novelSrc = cursor.getString(txtIdIndex);
                    info.viewPosition = cursor.getString(viewPositionIndex);
                    info.unread = cursor.getInt(statusIndex) != 1;
                    info.viewProgress = cursor.getFloat(progressIndex);
                    info.author = cursor.getString(authorIndex);
                    info.needNew = cursor.getInt(needNewTimeIndex);
                    info.currentChapter = cursor.getString(currentChapterIndex);
                    info.readTime = cursor.getLong(wordCountIndex);
                    info.accessTime = cursor.getLong(lastUpdateIndex);
                    info.downloadInfo = cursor.getString(bookDownloadInfoIndex);
                    info.lastCid = cursor.getString(statusDescIndex);
                    info.lastChapter = cursor.getString(lastUpdateChapterIndex);
                    info.attachment = cursor.getString(tagIndex);
                    info.bookFree = cursor.getString(categoryDescIndex);
                    info.txtId = cursor.getString(rawDataIndex);
                    info.uid = cursor.getString(flagIndex);
                    info.operateStatus = cursor.getString(extraInfoIndex);
                    info.operateTime = cursor.getLong(fileSizeIndex);
                    info.currentCid = cursor.getString(currentCid);
                    info.chapterProgress = cursor.getFloat(chapterProgress);
                    result.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppHelper.debugMode) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }

        return result;
    }

    /**
     * Turns a book into update values holding only the fields that are set: strings when
     * non-empty, times and gid when above 0, type when above 0, needNew and chapterProgress when
     * not -1, mReadState when present and not negative. An update with these values leaves every
     * other column as stored, so no field can be cleared or set to 0 through it; uid is the one
     * column written every time.
     */
    public final ContentValues toContentValues(final AbstractReaderData bookInfo) {
        final ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(bookInfo.author)) {
            values.put(DownloadColumns.bookauthor.name(), bookInfo.author);
        }
        // booktype 0 is not written from here, so an item of type 0 keeps the stored type.
        if (bookInfo.type > 0) {
            values.put(DownloadColumns.booktype.name(), bookInfo.type);
        }
        if (!TextUtils.isEmpty(bookInfo.latestChapter)) {
            values.put(DownloadColumns.booknewchapter.name(), bookInfo.latestChapter);
        }
        if (!TextUtils.isEmpty(bookInfo.title)) {
            values.put(DownloadColumns.bookname.name(), bookInfo.title);
        }
        if (!TextUtils.isEmpty(bookInfo.coverUrl)) {
            values.put(DownloadColumns.bookcoverurl.name(), bookInfo.coverUrl);
        }
        if (bookInfo.readTime > 0) {
            values.put(DownloadColumns.bookreadtime.name(), bookInfo.readTime);
        }
        if (bookInfo.accessTime > 0) {
            values.put(DownloadColumns.bookaccesstime.name(), bookInfo.accessTime);
        }
        if (bookInfo.gid > 0) {
            values.put(DownloadColumns.gid.name(), bookInfo.gid);
        }
        if (bookInfo.needNew != -1) {
            values.put(DownloadColumns.bookneednew.name(), bookInfo.needNew);
        }
        if (bookInfo.updateTime > 0) {
            values.put(DownloadColumns.bookupdatetime.name(), bookInfo.updateTime);
        }
        if (!TextUtils.isEmpty(bookInfo.lastCid)) {
            values.put(DownloadColumns.lastcid.name(), bookInfo.lastCid);
        }
        if (!TextUtils.isEmpty(bookInfo.downloadInfo)) {
            values.put(DownloadColumns.bookdownloadinfo.name(), bookInfo.downloadInfo);
        }
        if (!TextUtils.isEmpty(bookInfo.lastChapter)) {
            values.put(DownloadColumns.lastchapter.name(), bookInfo.lastChapter);
        }
        if (!TextUtils.isEmpty(bookInfo.viewPosition)) {
            values.put(DownloadColumns.viewposition.name(), bookInfo.viewPosition);
        }
        // The -1 that queryVisibleDownloads gives an item without a stored row fails this test, so
        // saving such an item keeps the stored progress.
        if (bookInfo.mReadState != null && bookInfo.mReadState >= 0) {
            values.put(DownloadColumns.viewprogress.name(), bookInfo.mReadState);
        }
        if (!TextUtils.isEmpty(bookInfo.getBookFree())) {
            values.put(DownloadColumns.bookfree.name(), bookInfo.getBookFree());
        }
        // Every update built from these values rewrites uid to NovelUtility.getUid(), so a matched
        // row stored under the anonymous id takes the current uid.
        values.put(DownloadColumns.uid.name(), NovelUtility.getUid());
        if (!TextUtils.isEmpty(bookInfo.operateStatus)) {
            values.put(DownloadColumns.operatestatus.name(), bookInfo.operateStatus);
        }
        if (bookInfo.operateTime > 0) {
            values.put(DownloadColumns.operatetime.name(), bookInfo.operateTime);
        }
        if (!TextUtils.isEmpty(bookInfo.currentCid)) {
            values.put(DownloadColumns.currentcid.name(), bookInfo.currentCid);
        }
        // -1 marks chapterProgress as unset; 0 is written.
        if (bookInfo.chapterProgress != -1) {
            values.put(DownloadColumns.chapterprogress.name(), bookInfo.chapterProgress);
        }
        // The chapter text comes from getBookCurrentChapter().
        if (!TextUtils.isEmpty(bookInfo.getBookCurrentChapter())) {
            values.put(DownloadColumns.bookcurrentchapter.name(), bookInfo.getBookCurrentChapter());
        }
        // The accounts' auto-buy states saveDownload worked out go to the autobuy column, which
        // findById reads back as the book's subtitle.
        if (bookInfo instanceof DownloadBookInfo && ((DownloadBookInfo) bookInfo).accountStatus != null) {
            values.put(DownloadColumns.autobuy.name(), ((DownloadBookInfo) bookInfo).accountStatus);
        }
        return values;
    }

    /**
     * Removes provider download tasks by their ids and, when file is true, the files they point
     * at, then queues SearchBoxDownloadCleanupOp for the local rows. dirty is raised before the
     * empty-input return, so a call with no ids still marks the dao dirty.
     */
    public void deleteBooks(boolean file, long... bookIds) {
        dirty = true;
        Cursor cursor = null;
        try {
            if (bookIds == null || bookIds.length == 0) {
                return;
            }
            List<String> paths = new ArrayList<>();
            if (file) {
                // With ids 3 and 9 the selection is (_id = ? OR _id = ? ) and the arguments are
                // "3" and "9".
                StringBuilder where = new StringBuilder();
                where.append("(");
                for (int i = 0; i < bookIds.length; i++) {
                    if (i > 0) {
                        where.append("OR ");
                    }
                    where.append("_id");
                    where.append(" = ? ");
                }
                where.append(")");
                String[] whereArgs = new String[bookIds.length];
                for (int i = 0; i < bookIds.length; i++) {
                    whereArgs[i] = Long.toString(bookIds[i]);
                }
                // The paths are read from the provider before removeTasks runs.
                cursor = AppHelper.getAppContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
                        new String[] {"_data"}, where.toString(),
                        whereArgs, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    paths.add(cursor.getString(cursor.getInt(cursor.getColumnIndex("_data"))));
                    cursor.moveToNext();
                }
            }
            /** delete file */
            cache.removeTasks(bookIds);
            // Files are deleted only after the tasks are removed, and only those that still exist;
            // a failed File.delete is not reported.
            if (file) {
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    if (path != null) {
                        File f = new File(path);
                        if (f.exists()) {
                            f.delete();
                        }
                    }
                }
            }
            /** delete file end */
            dirty = true;
            if (bookIds.length != 0) {
                // The local cleanup is queued with no callback, so it runs after this method
                // returns.
                SqliteTransaction callback2 = new SearchBoxDownloadCleanupOp(this, bookIds);
                runDbTask(callback2, null);
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
    }

    /** The downloads provider's row with this id (its id and url); null when there is none. */
    public BaseTaskBean findDownloadById(Long id) {
        // A null id returns null before any query.
        if (id == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = AppHelper.getAppContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
                    new String[]{"_id", "uri"}, "_id = ?", new String[]{String.valueOf(id)}, null);
            // A null cursor and an empty result both give null; with several rows only the first
            // is used.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Only the id and the uri are filled in; the item's other fields keep their defaults.
            VideoItem item = new VideoItem();
            item.downloadId = cursor.getLong(cursor.getColumnIndex("_id"));
            item.downloadUri = cursor.getString(cursor.getColumnIndex("uri"));
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            NovelUtils.closeCursor(cursor);
        }
    }

    /** The visible download whose id is downloadId; a bare record with that id when there is none. */
    public BaseTaskBean getTaskBean(long downloadId) {
        // Every call runs queryVisibleDownloads in full, one provider query plus a local query per
        // matching row, and compares bookId, which that method sets to the provider _id.
        for (VideoItem item : queryVisibleDownloads()) {
            if (item.bookId == downloadId) {
                return item;
            }
        }
        // The fallback item carries only bookId, the one field set here.
        VideoItem item = new VideoItem();
        item.bookId = downloadId;
        return item;
    }

    /** Deletes a book task and the child tasks whose ids are listed in its tag. */
    public void deleteBookAndChildren(boolean deleteFiles, long bookId) {
        // The tag is read as ids joined by underscores: tag 12_34 makes the children 12 and 34,
        // which deleteDownloads removes before the book's own id. Each piece goes through
        // NovelUtility.parseLongSafe.
        dirty = true;
        final BaseTaskBean bookTask = getTaskBean(bookId);
        String tag = bookTask.tag;
        if (!TextUtils.isEmpty(tag)) {
            String[] split = tag.split("_");
            long[] childrenIds = new long[split.length];
            for (int i = 0; i < split.length; i++) {
                childrenIds[i] = NovelUtility.parseLongSafe(split[i]);
            }
            // A tag made only of underscores splits into no pieces, and then only the book itself
            // is deleted.
            if (childrenIds.length > 0) {
                deleteDownloads(deleteFiles, childrenIds);
            }
        }
        // bookTask.bookId equals bookId whether the task was found or built as the fallback.
        deleteDownloads(deleteFiles, bookTask.bookId);
    }

    /**
     * Marks the book record as deleted and schedules the database update.
     */
    /**
     * The book (gid) changed its shelf state: with changed set, the records are marked dirty so
     * the shelf (ShelfManager) reloads its items; the shelf reloads all items, not just this gid.
     */
    public void setShelfFlag(boolean changed, long gid) {
        // With false the call has no effect; with true it only raises dirty.
        if (changed) {
            dirty = true;
        }
    }

    /**
     * Loads the stored row for bookId on the caller's thread, sets "del" and the current time on
     * that in-memory copy, and queues InsertBookOp with moveBackup. ConditionalTaskRunner, handed
     * to runDbTask as the callback, gets deleteFile and the copy, which is null when nothing is
     * stored; the queue is used even then.
     */
    public void markDeleted(long bookId, boolean deleteFile, boolean moveBackup) {
        dirty = true;
        // false selects the queryByGid path, which matches any booktype of the gid.
        OnlineBookInfo bookInfo = findBookDownload(bookId, false);
        if (bookInfo != null) {
            bookInfo.operateStatus = "del";
            bookInfo.operateTime = System.currentTimeMillis();
        }

        ConditionalTaskRunner callback =
                new ConditionalTaskRunner(this, deleteFile, bookInfo);
        SqliteTransaction callback2 = new InsertBookOp(this, bookId, moveBackup);
        runDbTask(callback2, callback);
    }

    /**
     * Builds the account condition as a WHERE clause of its own, without the leading AND and the
     * parentheses of buildUserFilter(). The anonymous id is swapped for the cloud uid: cloud uid
     * abc gives uid = 'abc' OR uid = 'anonymous'. A null id becomes the text null through
     * String.valueOf.
     */
    public String userWhereClause() {
        String uid = NovelUtility.getUid();
        if (TextUtils.equals(uid, "anonymous")) {
            uid = NovelPrefs.getCloudUid();
        }
        // Quotes are doubled so the id cannot end the SQL string literal early
        String safeUid = String.valueOf(uid).replace("'", "''");
        // With no parentheses it must stand alone: after another condition, its OR would bind
        // looser than that condition's AND.
        return DownloadColumns.uid.name() + " = '" + safeUid + "'" + " OR " + DownloadColumns.uid.name() + " = '"
                + "anonymous" + "'";
    }

    /**
     * Wraps the operation and its optional callback in a DbOperationRunnable and hands it to
     * TaskExecutor under the name novel_db_task, then returns at once. Anything thrown while
     * handing it over is printed and not retried, and the caller is not told.
     */
    public final void runDbTask(final SqliteTransaction runable, Callback2 callback) {
        try {
            TaskExecutor.execute(new DbOperationRunnable(this,
                    runable, callback), "novel_db_task");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Returns the visible, not deleted download tasks, newest first. */
    public synchronized ArrayList<VideoItem> queryVisibleDownloads() {
        // Lists provider downloads visible in the downloads UI and not deleted, newest lastmod
        // first, each joined to its local row through queryByDownloadId. The method is
        // synchronized on the dao, like saveBook, both getExtraInfo overloads and getFilePathById.
        // Any exception, such as malformed extra_info JSON, ends the scan and returns the items
        // gathered so far.
        ArrayList<VideoItem> items = new ArrayList<>();
        // Both placeholders take the text 1: visible equal to 1, deleted not equal to 1.
        final String queryMimeType = String.valueOf(1);
        String whereClause = "is_visible_in_downloads_ui= ? AND deleted!= ?";
        String[] whereParams = {queryMimeType, queryMimeType};

        Cursor cursor = null;
        try {
            cursor = AppHelper.getAppContext().getContentResolver()
                    .query(DownloadsContract.CONTENT_URI, DOWNLOAD_COLUMNS,
                            whereClause,
                            whereParams, "lastmod DESC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                final int downloadIdColumn = cursor.getColumnIndex("_id");
                final int mimeTypeColumn = cursor
                        .getColumnIndex("mimetype");
                final int totalSizeColumn = cursor
                        .getColumnIndex("total_bytes");
                final int pathColumn = cursor.getColumnIndex("_data");
                final int titleColumn = cursor.getColumnIndex("title");
                final int modificationColumn = cursor
                        .getColumnIndex("lastmod");
                final int statusColumn = cursor
                        .getColumnIndex("status");
                final int extraInfoColumn = cursor
                        .getColumnIndex("extra_info");
                // readTime and readTimeColum are reassigned for each item that has a local row.
                long readTime = 0;
                int readTimeColum = 0;
                int currentBytesColumn = cursor
                        .getColumnIndex("current_bytes");
                int downloadTimeColum = cursor
                        .getColumnIndex("lastmod");
                do {
                    final String mimeType = cursor.getString(mimeTypeColumn);
                    final String title = cursor.getString(titleColumn);
                    final String filename = ShelfTextFormatter.formatFileName(title);
                    int status = cursor.getInt(statusColumn);
                    JSONObject json = null;
                    // A missing extra_info leaves json null; one that is not valid JSON throws and
                    // ends the scan.
                    if (cursor.getString(extraInfoColumn) != null) {
                        json = new JSONObject(cursor.getString(extraInfoColumn));
                    }
                    long lastDownloadTime = cursor.getLong(downloadTimeColum);
                    // Only rows whose computed status is 6 become items; the others are skipped
                    // without a local lookup.
                    final int mediaType = ShelfTextFormatter.computeStatus(filename, mimeType);
                    if (6 == mediaType) {
                        VideoItem baseTaskBean = new VideoItem();
                        long downloadId = cursor.getLong(downloadIdColumn);
                        // Joined on download_id; queryByDownloadId also requires booktype 0 or 1
                        // and the account filter, so a download whose row is filtered out gets the
                        // fallback values below.
                        final Cursor bookCursor = queryByDownloadId(downloadId);
                        try {
                        if (bookCursor != null && bookCursor.moveToFirst()) {
                            baseTaskBean.mReadState = bookCursor
                                    .getFloat(bookCursor.getColumnIndex(DownloadColumns.viewprogress.name()));
                            baseTaskBean.viewPosition = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.viewposition.name()));
                            baseTaskBean.gid = bookCursor
                                    .getLong(bookCursor.getColumnIndex(DownloadColumns.gid.name()));

                            baseTaskBean.author = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.bookauthor.name()));
                            baseTaskBean.coverUrl = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                            baseTaskBean.latestChapter = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.booknewchapter.name()));
                            baseTaskBean.novelUpdateTime = bookCursor
                                    .getLong(bookCursor.getColumnIndex(DownloadColumns.bookneednewtime.name()));
                            baseTaskBean.updateTime = bookCursor
                                    .getLong(bookCursor.getColumnIndex(DownloadColumns.bookupdatetime.name()));
                            baseTaskBean.lastCid = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.lastcid.name()));
                            baseTaskBean.downloadInfo = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name()));
                            readTime = bookCursor
                                    .getLong(bookCursor.getColumnIndex(DownloadColumns.bookreadtime.name()));
                            readTimeColum = bookCursor
                                    .getColumnIndex(DownloadColumns.bookaccesstime.name());
                            baseTaskBean.needNew = bookCursor
                                    .getInt(bookCursor.getColumnIndex(DownloadColumns.bookneednew.name()));
                            baseTaskBean.currentChapter = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name()));

                            // A stored read time of -1 falls back to the provider's lastmod for
                            // this download.
                            if (readTime == -1) {
                                baseTaskBean.readTime = lastDownloadTime;
                            } else {
                                baseTaskBean.readTime = readTime;
                            }

                            baseTaskBean.accessTime = bookCursor
                                    .getLong(readTimeColum);
                            baseTaskBean.type = bookCursor
                                    .getInt(bookCursor.getColumnIndex(DownloadColumns.booktype.name()));
                            baseTaskBean.bookFree = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.bookfree.name()));
                            baseTaskBean.txtId = bookCursor
                                    .getString(bookCursor.getColumnIndex(DownloadColumns.txtid.name()));

                            final int uidIndex = bookCursor.getColumnIndex(DownloadColumns.uid.name());
                            final int operateStatusIndex = bookCursor.getColumnIndex(DownloadColumns.operatestatus.name());
                            final int operateTimeIndex = bookCursor.getColumnIndex(DownloadColumns.operatetime.name());
                            final int currentCidIndex = bookCursor.getColumnIndex(DownloadColumns.currentcid.name());
                            final int chapterProgressIndex = bookCursor.getColumnIndex(DownloadColumns.chapterprogress.name());

                            baseTaskBean.uid = bookCursor.getString(uidIndex);
                            baseTaskBean.operateStatus = bookCursor.getString(operateStatusIndex);
                            baseTaskBean.operateTime = bookCursor.getLong(operateTimeIndex);
                            baseTaskBean.currentCid = bookCursor.getString(currentCidIndex);
                            baseTaskBean.chapterProgress = bookCursor.getFloat(chapterProgressIndex);


                        } else {
                            // Without a local row, progress is -1 and the position empty;
                            // toContentValues skips a negative progress, so these values cannot
                            // overwrite stored ones.
                            baseTaskBean.mReadState = -1f;
                            baseTaskBean.viewPosition = "";
                        }
                        baseTaskBean.currentBytes = cursor.getLong(currentBytesColumn);
                        baseTaskBean.totalBytes = cursor.getLong(totalSizeColumn);
                        baseTaskBean.title = title;
                        baseTaskBean.filePath = cursor.getString(pathColumn);
                        baseTaskBean.lastModified = cursor.getLong(modificationColumn);
                        // bookId holds the provider _id, which getTaskBean matches on.
                        baseTaskBean.bookId = downloadId;
                        baseTaskBean.status = status;
                        if (json != null) {
                            // Both keys must be present: getInt or getLong on a missing key throws
                            // JSONException, which closes this item's cursor in the finally and
                            // ends the whole scan.
                            baseTaskBean.segmentStatus = json.getInt("segment_status");
                            baseTaskBean.statusTimestamp = json.getLong("status_timestamp");
                        } else {
                            baseTaskBean.segmentStatus = 4;
                            baseTaskBean.statusTimestamp = 0;
                        }
                        items.add(baseTaskBean);
                        } finally {
                            // Each per-book cursor is closed once its item is added or reading it fails.
                            NovelUtils.closeCursor(bookCursor);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return items;
    }

    /**
     * 根据id查询下载任务的信息
     */
    public OnlineBookInfo findBookDownload(long gid, boolean realTime) {
        // Loads the full row of a gid. With realTime the query requires booktype 0 or more and
        // runs here; otherwise queryByGid is used, which applies no booktype test, so a row with a
        // negative booktype can come back. Returns null when there is no cursor or no row; a
        // failure while reading the row can leave a partly filled object.
        Cursor c = null;
        if (realTime) {
            SQLiteDatabase sqLiteDatabase = null;
            try {
                sqLiteDatabase = dbHelper2.getReadableDatabase();
                sqLiteDatabase.beginTransaction();
                // buildUserFilter() is appended with no separator, so it must be empty or start
                // with a space and a joining keyword such as AND.
                String sql = "select * from searchboxdownload where "
                        + DownloadColumns.gid.name()
                        + " = ?" + " AND " + DownloadColumns.booktype.name() + " >=0 "
                        + buildUserFilter();
                c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(gid)});
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.endTransaction();
                }
            }
        } else {
            c = queryByGid(gid);
        }
        OnlineBookInfo bookDownloadInfo = null;
        try {
            if (c != null && c.getCount() > 0) {
                int gidIndex = c.getColumnIndex(DownloadColumns.gid.name());
                int booktypeIndex = c.getColumnIndex(DownloadColumns.booktype.name());
                int bookcoverurlIndex = c.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int booknameIndex = c.getColumnIndex(DownloadColumns.bookname.name());
                int bookneednewtimeIndex = c.getColumnIndex(DownloadColumns.bookneednewtime
                        .name());
                int booknewchapterIndex = c.getColumnIndex(DownloadColumns.booknewchapter
                        .name());
                int bookupdatetimeIndex = c.getColumnIndex(DownloadColumns.bookupdatetime
                        .name());
                int viewpositionIndex = c.getColumnIndex(DownloadColumns.viewposition.name());
                int booksrcIndex = c.getColumnIndex(DownloadColumns.booksrc.name());
                int bookdownloadinfoIndex = c.getColumnIndex(DownloadColumns
                        .bookdownloadinfo
                        .name
                                ());
                int is_readIndex = c.getColumnIndex(DownloadColumns.is_read.name());
                int viewprogressIndex =
                        c.getColumnIndex(DownloadColumns.viewprogress.name());
                int bookauthorIndex = c.getColumnIndex(DownloadColumns.bookauthor.name());
                int bookneednewIndex = c.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookcurrentchapterIndex = c.getColumnIndex(DownloadColumns
                        .bookcurrentchapter.name());
                int bookreadtimeIndex = c.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstimeIndex = c.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int lastcidIndex = c.getColumnIndex(DownloadColumns.lastcid.name());
                int lastChapterIndex = c.getColumnIndex(DownloadColumns.lastchapter.name());
                int tagIndex = c.getColumnIndex(DownloadColumns.attachment.name());
                int categoryIndex = c.getColumnIndex(DownloadColumns.bookfree.name());
                int txtId = c.getColumnIndex(DownloadColumns.txtid.name());
                int autoBuy = c.getColumnIndex(DownloadColumns.autobuy.name());
                int uid = c.getColumnIndex(DownloadColumns.uid.name());
                int operateStatus = c.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTime = c.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCid = c.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress = c.getColumnIndex(DownloadColumns.chapterprogress.name());
                int contentTypeIndex = c.getColumnIndex(DownloadColumns.contenttype.name());
                int downloadIdIndex = c.getColumnIndex(DownloadColumns.download_id.name());
                int extraIndex = c.getColumnIndex("extra1");
                // Only the first matching row is read.
                c.moveToFirst();

                bookDownloadInfo = new OnlineBookInfo();
                bookDownloadInfo.gid = c.getLong(gidIndex);
                // Several columns land in fields of other names, matching what insertRecord
                // writes: bookneednew goes to chapterCount, bookreadtime to createTime, txtid to
                // rawData, autobuy to subtitle and operatetime to fileSize, so a book read here
                // and passed to insertRecord with isSearch false writes those columns back
                // unchanged. booktype is read into chapterIndex, which insertAll passes back as
                // the booktype.
                bookDownloadInfo.chapterIndex = c.getInt(booktypeIndex);
                bookDownloadInfo.novelName = c.getString(booknameIndex);
                bookDownloadInfo.novelUpdateTime = c.getInt(bookneednewtimeIndex);
                bookDownloadInfo.latestChapter = c.getString(booknewchapterIndex);
                bookDownloadInfo.coverUrl = c.getString(bookcoverurlIndex);
                bookDownloadInfo.updateTime = c.getLong(bookupdatetimeIndex);
                bookDownloadInfo.novelSrc = c.getString(booksrcIndex);
                bookDownloadInfo.viewPosition = c.getString(viewpositionIndex);
                // finished is true for any is_read value other than 1.
                bookDownloadInfo.finished = c.getInt(is_readIndex) != 1;
                bookDownloadInfo.progress = c.getFloat(viewprogressIndex);
                bookDownloadInfo.author = c.getString(bookauthorIndex);
                bookDownloadInfo.chapterCount = c.getInt(bookneednewIndex);
                bookDownloadInfo.currentChapter = c.getString(bookcurrentchapterIndex);
                bookDownloadInfo.createTime = c.getLong(bookreadtimeIndex);
                bookDownloadInfo.accessTime = c.getLong(bookaccesstimeIndex);
                bookDownloadInfo.downloadInfo = c.getString(bookdownloadinfoIndex);
                bookDownloadInfo.sourceName = c.getString(lastcidIndex);
                bookDownloadInfo.lastChapter = c.getString(lastChapterIndex);
                // attachment becomes tag, bookfree category, lastcid sourceName, uid flag and
                // operatestatus extraInfo.
                bookDownloadInfo.tag = c.getString(tagIndex);
                bookDownloadInfo.category = c.getString(categoryIndex);
                bookDownloadInfo.rawData = c.getString(txtId);
                bookDownloadInfo.subtitle = c.getString(autoBuy);
                bookDownloadInfo.flag = c.getString(uid);
                bookDownloadInfo.extraInfo = c.getString(operateStatus);
                bookDownloadInfo.fileSize = c.getLong(operateTime);
                bookDownloadInfo.currentCid = c.getString(currentCid);
                bookDownloadInfo.chapterProgress = c.getFloat(chapterProgress);
                bookDownloadInfo.contentType = c.getInt(contentTypeIndex);
                bookDownloadInfo.downloadId = c.getLong(downloadIdIndex);
                bookDownloadInfo.extra = c.getString(extraIndex);
            }
        } catch (Exception e) {
            if (AppHelper.debugMode)
                e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(c);
        }
        return bookDownloadInfo;
    }

    /**
     * 查询未下载完成的下载项
     */
    public ArrayList<OnlineBookInfo> queryUnfinishedDownloads() {
        // Lists online books (booktype 1) without a provider download (download_id below 0) in the
        // account's scope, reading 19 columns into the 19-argument constructor. insertRecord and
        // insertBatch create exactly such rows; getInvalidDownloadIds and queryRecentBooks use the
        // same condition.
        ArrayList<OnlineBookInfo> operationList = new ArrayList<OnlineBookInfo>();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor c = null;
        try {
            sqLiteDatabase = dbHelper2.getReadableDatabase();
            StringBuilder allBookList = new StringBuilder();
            // The select list and the constructor arguments below must stay in the same order.
            allBookList.append(DownloadColumns.gid.name() + ",")
                    .append(DownloadColumns.bookcoverurl.name() + ",")
                    .append(DownloadColumns.bookname.name() + ",")
                    .append(DownloadColumns.booknewchapter.name() + ",")
                    .append(DownloadColumns.bookupdatetime.name() + ",")
                    .append(DownloadColumns.viewposition.name() + ",")
                    .append(DownloadColumns.booksrc.name() + ",")
                    .append(DownloadColumns.bookreadtime.name() + ",")
                    .append(DownloadColumns.bookaccesstime.name() + ",")
                    .append(DownloadColumns.bookneednew.name() + ",")
                    .append(DownloadColumns.booktype.name() + ",")
                    .append(DownloadColumns.contenttype.name() + ",")
                    .append(DownloadColumns.download_id.name() + ",")
                    .append(DownloadColumns.bookcurrentchapter.name() + ",")
                    .append(DownloadColumns.operatetime.name() + ",")
                    .append(DownloadColumns.currentcid.name() + ",")
                    .append(DownloadColumns.viewprogress.name() + ",")
                    .append(DownloadColumns.bookauthor.name() + ",")
                    .append("extra1");
            sqLiteDatabase.beginTransaction();

            StringBuilder SQL = new StringBuilder();
            // "< 0" is followed directly by buildUserFilter(), so the same spacing rule as in
            // findBookDownload applies.
            SQL.append("select ").append(allBookList.toString()).append(" from ").append("searchboxdownload")
                    .append(" where ").append(DownloadColumns.booktype.name()).append(" = ? and ")
                    .append(DownloadColumns.download_id.name()).append(" < 0").append(buildUserFilter());
            // The single placeholder binds booktype 1.
            c = sqLiteDatabase.rawQuery(SQL.toString(), new String[]{String.valueOf(1)});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.endTransaction();
        }
        try {
            if (c != null && c.getCount() > 0) {
                int gidIndex = c.getColumnIndex(DownloadColumns.gid.name());
                int bookcoverurlIndex = c.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int booknameIndex = c.getColumnIndex(DownloadColumns.bookname.name());
                int booknewchapterIndex = c.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookupdatetimeIndex = c.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewpositionIndex = c.getColumnIndex(DownloadColumns.viewposition.name());
                int booksrcIndex = c.getColumnIndex(DownloadColumns.booksrc.name());
                int bookreadtimeIndex = c.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstimeIndex = c.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int bookneednewIndex = c.getColumnIndex(DownloadColumns.bookneednew.name());
                int booktypeIndex = c.getColumnIndex(DownloadColumns.booktype.name());
                int contentTypeIndex = c.getColumnIndex(DownloadColumns.contenttype.name());
                int downloadIdIndex = c.getColumnIndex(DownloadColumns.download_id.name());
                int bookcurrentchapterIndex = c.getColumnIndex(DownloadColumns
                        .bookcurrentchapter.name());
                int operateTimeIndex = c.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidIndex = c.getColumnIndex(DownloadColumns.currentcid.name());
                int viewProgressIndex = c.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorIndex = c.getColumnIndex(DownloadColumns.bookauthor.name());
                int extraIndex = c.getColumnIndex("extra1");
                c.moveToFirst();
                do {
                    OnlineBookInfo info = new OnlineBookInfo(
                            c.getLong(gidIndex), c.getString(bookcoverurlIndex),
                            c.getString(booknameIndex), c.getString(booknewchapterIndex),
                            c.getLong(bookupdatetimeIndex), c.getString(viewpositionIndex),
                            c.getString(booksrcIndex), c.getLong(bookreadtimeIndex),
                            c.getLong(bookaccesstimeIndex), c.getInt(bookneednewIndex),
                            c.getInt(booktypeIndex),
                            c.getInt(contentTypeIndex), c.getLong(downloadIdIndex),
                            c.getString(bookcurrentchapterIndex),
                            c.getLong(operateTimeIndex), c.getString(currentCidIndex),
                            c.getFloat(viewProgressIndex), c.getString(authorIndex),
                            c.getString(extraIndex));
                    operationList.add(info);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            if (AppHelper.debugMode)
                e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(c);
        }
        return operationList;
    }

    /**
     * 判断是否存在该下载id对应、状态不为200、在下载界面可见且未删除的下载任务
     */
    public boolean hasVisibleDownload(VideoItem bookInfo) {
        // Needs a gid above 0 and a download id of 0 or more; otherwise it answers false without
        // asking the provider. True when a provider row with that id exists whose status is not
        // 200, that is visible in the downloads UI and not deleted; any exception gives false.
        Cursor cursor = null;
        if (bookInfo != null) {
            if (bookInfo.gid > 0 && bookInfo.downloadId >= 0) {
                try {
                    ContentResolver resolver = AppHelper.getAppContext().getContentResolver();
                    String selection = "_id= ? AND status!= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
                    String[] selectionArgs = new String[]{String.valueOf(bookInfo.downloadId),
                            String.valueOf(200),
                            String.valueOf(1),
                            String.valueOf(1)
                    };
                    cursor = resolver.query(DownloadsContract.CONTENT_URI, DOWNLOAD_COLUMNS, selection, selectionArgs, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        // Returning here still runs the finally, which closes the cursor.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the list handed to the cloud sync from the account's rows of booktype 0, 1 and 2;
     * rows of type 0 fail both tests below and are left out.
     */
    public ArrayList<OnlineBookInfo> listCloudSyncBooks() {
        ArrayList<OnlineBookInfo> allBooks = new ArrayList<>();
        Cursor cursor = queryForCloudSync();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int booktypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int currentcidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int bookcurrentchapterIndex = cursor.getColumnIndex(DownloadColumns
                        .bookcurrentchapter.name());
                int viewpositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int bookneednewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookreadtimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                int viewprogressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int extraInfoIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int fileSizeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                cursor.moveToFirst();
                do {
                    OnlineBookInfo info = new OnlineBookInfo();
                    info.gid = cursor.getLong(gidIndex);
                    // booktype is carried in chapterIndex and operatestatus in extraInfo, the two
                    // fields the filter tests.
                    info.chapterIndex = cursor.getInt(booktypeIndex);
                    info.currentCid = cursor.getString(currentcidIndex);
                    info.currentChapter = cursor.getString(bookcurrentchapterIndex);
                    info.viewPosition = cursor.getString(viewpositionIndex);
                    info.chapterCount = cursor.getInt(bookneednewIndex);
                    info.createTime = cursor.getLong(bookreadtimeIndex);
                    info.chapterProgress = cursor.getFloat(chapterProgress);
                    info.progress = cursor.getFloat(viewprogressIndex);
                    info.extraInfo = cursor.getString(extraInfoIndex);
                    info.fileSize = cursor.getLong(fileSizeIndex);
                    // 类型1全部保留；类型2仅保留标记为"del"且不在书架中的记录
                    if (info.chapterIndex != 1) {
                        // continue in a do-while jumps to the moveToNext() test, so a skipped row
                        // still advances the cursor.
                        if (info.chapterIndex != 2 || !TextUtils.equals(info.extraInfo, "del")) {
                            continue;
                        }
                        // ShelfManager is asked once per candidate row; a deleted row whose gid it
                        // contains is dropped.
                        if (ShelfManager.getInstance().containsId(info.gid)) {
                            continue;
                        }
                    }
                    allBooks.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppHelper.debugMode)
                e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return allBooks;
    }

    /**
     * 按 gid 更新记录
     *
     * @param db   写DB
     */
    public final void updateSearchBoxEntry(SQLiteDatabase db, OnlineBookInfo data) {
        // Rewrites this gid's row in the account's scope, whatever its booktype, with
        // toFullContentValues, on the database the caller passes. Nothing is caught, so an
        // SQLException reaches the caller.
        this.dirty = true;
        StringBuilder builder = new StringBuilder();
        String where = TextHelper.appendEnumName(DownloadColumns.gid, builder, "=? ").append(buildUserFilter()).toString();

        String[] whereArgs = new String[]{String.valueOf(data.gid)};

        db.update("searchboxdownload", toFullContentValues(data), where, whereArgs);
    }

    /**
     * Lists finished provider downloads (status 200) that are visible and not deleted, newest
     * first, joined to their local rows through queryByDownloadId. Unlike queryVisibleDownloads, a
     * failure inside one item is caught per item, so only that item is lost and the scan goes on.
     */
    public ArrayList<VideoItem> queryCompletedDownloads() {
        ArrayList<VideoItem> downloads = new ArrayList<>();
        String downloadSelectionString = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
        Cursor cursor = null;
        String[] downloadSelectionArgs = new String[]{String.valueOf(200), String.valueOf(1), String.valueOf(1)};

        try {
            ContentResolver resolver = AppHelper.getAppContext().getContentResolver();
            cursor = resolver.query(DownloadsContract.CONTENT_URI, DOWNLOAD_COLUMNS, downloadSelectionString, downloadSelectionArgs, "lastmod DESC");

            if (cursor != null && cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex("_id");
                int mimeIndex = cursor.getColumnIndex("mimetype");
                int sizeIndex = cursor.getColumnIndex("total_bytes");
                int urlIndex = cursor.getColumnIndex("_data");
                int nameIndex = cursor.getColumnIndex("title");
                int timeIndex = cursor.getColumnIndex("lastmod");

                cursor.moveToFirst();

                do {
                    String extType = cursor.getString(mimeIndex);
                    String title = cursor.getString(nameIndex);
                    int typeId = ShelfTextFormatter.computeStatus(ShelfTextFormatter.formatFileName(title), extType);
                    // Only computed status 6 is kept; continue goes straight to the moveToNext()
                    // test.
                    if (6 != typeId) {
                        continue;
                    }

                    VideoItem item = new VideoItem();
                    long id = cursor.getLong(idIndex);
                    Cursor c = null;

                    try {
                        c = queryByDownloadId(id);
                        if (c != null && c.moveToFirst()) {
                            //已经有评分和点位了
                            item.rating = c.getFloat(c.getColumnIndex(DownloadColumns.viewprogress.name()));
                            item.viewPosition = c.getString(c.getColumnIndex(DownloadColumns.viewposition.name()));
                            item.gid = c.getLong(c.getColumnIndex(DownloadColumns.gid.name()));
                            item.author = c.getString(c.getColumnIndex(DownloadColumns.bookauthor.name()));
                            item.coverUrl = c.getString(c.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                            item.copyright = c.getString(c.getColumnIndex(DownloadColumns.bookfree.name()));
                            item.link = c.getString(c.getColumnIndex(DownloadColumns.txtid.name()));
                        } else {
                            // Without a local row the rating is -1 and the position empty.
                            item.rating = -1.0F;
                            item.viewPosition = "";
                        }
                        item.totalBytes = cursor.getLong(sizeIndex);
                        item.title = title;
                        item.filePath = cursor.getString(urlIndex);
                        item.lastModified = cursor.getLong(timeIndex);
                        item.downloadId = id;
                        downloads.add(item);
                    } catch (Exception e) {
                        if (AppHelper.debugMode) {
                            e.printStackTrace();
                        }
                    } finally {
                        NovelUtils.closeCursor(c);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }

        return downloads;
    }

    /**
     * Checks on the caller's thread, through queryByGid (any booktype of the gid in scope), and
     * only queues the insert; SearchBoxInsertOperation writes the row later, with no callback to
     * say when.
     */
    public void insertIfAbsent(OnlineBookInfo data) {
        this.dirty = true;
        Cursor cursor = queryByGid(data.gid);
        try {
            // A null cursor, from a failed query, counts as no row, so the insert is queued.
            if (cursor == null || cursor.getCount() == 0) {
                runDbTask(new SearchBoxInsertOperation(this, data), null);
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
    }

    /**
     * 查询
     *
     * @param limit 条目数
     */
    public ArrayList<OnlineBookInfo> queryRecentBooks(int limit) {
        // Same rows as queryUnfinishedDownloads, newest bookreadtime first, at most limit of them.
        // limit goes into the SQL as a number: 0 returns nothing, and a negative value sets no
        // upper bound in SQLite.
        ArrayList<OnlineBookInfo> list = new ArrayList<>();
        Cursor query = null;
        SQLiteDatabase database = null;
        try {
            database = dbHelper2.getReadableDatabase();

            String columns = DownloadColumns.gid.name() + "," +
                    DownloadColumns.bookcoverurl.name() + "," +
                    DownloadColumns.bookname.name() + "," +
                    DownloadColumns.booknewchapter.name() + "," +
                    DownloadColumns.bookupdatetime.name() + "," +
                    DownloadColumns.viewposition.name() + "," +
                    DownloadColumns.booksrc.name() + "," +
                    DownloadColumns.bookreadtime.name() + "," +
                    DownloadColumns.bookaccesstime.name() + "," +
                    DownloadColumns.bookneednew.name() + "," +
                    DownloadColumns.booktype.name() + "," +
                    DownloadColumns.contenttype.name() + "," +
                    DownloadColumns.download_id.name() + "," +
                    DownloadColumns.bookcurrentchapter.name() + "," +
                    DownloadColumns.operatetime.name() + "," +
                    DownloadColumns.currentcid.name() + "," +
                    DownloadColumns.viewprogress.name() + "," +
                    DownloadColumns.bookauthor.name() + "," +
                    "extra1";

            // buildUserFilter() is concatenated with no separator. Its result must therefore be
            // empty or start with its own connective.
            final String selection = DownloadColumns.booktype.name() + " = ? and " +
                    DownloadColumns.download_id.name() + " < 0" + buildUserFilter();


            database.beginTransaction();
            // The placeholder binds booktype 1; the limit is part of the SQL text.
            query = database.rawQuery("select " + columns + " from " + "searchboxdownload" + " where " + selection + " order by " + DownloadColumns.bookreadtime.name() + " desc limit " + limit, new String[]{String.valueOf(1)});
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }


        try {
            if (query != null && query.getCount() > 0) {

                final int idIndex = query.getColumnIndex(DownloadColumns.gid.name());
                final int coverUrl = query.getColumnIndex(DownloadColumns.bookcoverurl.name());
                final int bookName = query.getColumnIndex(DownloadColumns.bookname.name());
                final int bookNewChapter = query.getColumnIndex(DownloadColumns.booknewchapter.name());
                final int bookLastUpdate = query.getColumnIndex(DownloadColumns.bookupdatetime.name());
                final int bookViewPosition = query.getColumnIndex(DownloadColumns.viewposition.name());
                final int bookSrc = query.getColumnIndex(DownloadColumns.booksrc.name());
                final int bookReadTime = query.getColumnIndex(DownloadColumns.bookreadtime.name());
                final int bookAccessTime = query.getColumnIndex(DownloadColumns.bookaccesstime.name());
                final int bookNeedNew = query.getColumnIndex(DownloadColumns.bookneednew.name());
                final int bookType = query.getColumnIndex(DownloadColumns.booktype.name());

                final int contentType = query.getColumnIndex(DownloadColumns.contenttype.name());

                final int downloadId = query.getColumnIndex(DownloadColumns.download_id.name());
                final int currentChapter = query.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                final int operateTime = query.getColumnIndex(DownloadColumns.operatetime.name());
                final int currentCid = query.getColumnIndex(DownloadColumns.currentcid.name());
                final int progress = query.getColumnIndex(DownloadColumns.viewprogress.name());
                final int author = query.getColumnIndex(DownloadColumns.bookauthor.name());
                final int extra1 = query.getColumnIndex("extra1");


                query.moveToFirst();
                do {
                    list.add(new OnlineBookInfo(
                            query.getLong(idIndex),
                            query.getString(coverUrl),
                            query.getString(bookName),
                            query.getString(bookNewChapter),
                            query.getLong(bookLastUpdate),
                            query.getString(bookViewPosition),
                            query.getString(bookSrc),
                            query.getLong(bookReadTime),
                            query.getLong(bookAccessTime),
                            query.getInt(bookNeedNew),
                            query.getInt(bookType),
                            query.getInt(contentType),
                            query.getLong(downloadId),
                            query.getString(currentChapter),
                            query.getLong(operateTime),
                            query.getString(currentCid),
                            query.getFloat(progress),
                            query.getString(author),
                            query.getString(extra1)));
                } while (query.moveToNext());
            }

        } catch (Exception e) {

            if (AppHelper.debugMode) {
                e.printStackTrace();
            }
        } finally {

            NovelUtils.closeCursor(query);
        }
        return list;
    }

    /**
     * A book the user puts on the shelf: inserted (or updated) with the current time as its
     * operate time, and then sent to the cloud shelf.
     */
    public void saveOnlineBook(OnlineBookInfo data) {
        // Both flags true: a missing row is inserted with the record task as the queued callback,
        // an existing one is updated.
        saveBook(data, true, true);
    }

    /**
     * Synchronized on the dao. Checks for a stored row through queryByGid on the caller's thread,
     * then queues either an insert (BookStatusOperation) or an update of every row with this gid.
     * DownloadRecordTask is the queued callback, except for a missing row with mustInsert false,
     * where it runs at once on this thread.
     */
    public synchronized void saveBook(final OnlineBookInfo data, final boolean mustInsert, final boolean needUpdate) {
        this.dirty = true;
        Cursor cursor = queryByGid(data.gid);
        try {
            DownloadRecordTask downloadRecordTask = new DownloadRecordTask(this, data, needUpdate);
            if (cursor == null || cursor.getCount() == 0) {
                BookStatusOperation insertOperation = new BookStatusOperation(this, data, needUpdate);
                if (mustInsert) {
                    runDbTask(insertOperation, downloadRecordTask);
                } else {
                    runDbTask(insertOperation, null);
                    // onComplete runs here while the insert may still be waiting in the queue, so
                    // it cannot count on the new row.
                    downloadRecordTask.onComplete();
                }
                return;
            }
            this.dirty = true;
            // The update matches only gid=?, without buildUserFilter(), so rows of this gid stored
            // under any uid are matched; 1 is passed as the type.
            runDbTask(new BookUpdateOperation(this, data, 1, DownloadColumns.gid.name() + "=?", new String[]{String.valueOf(data.gid)}), downloadRecordTask);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }
    }

    /**
     * Queues an update of this gid's row of booktype 0, 1 or 2 in the account's scope;
     * BookUpdateOperation decides what is written from adata and type. It returns before the
     * update runs.
     */
    public void updateBookType(AbstractReaderData adata, int type) {
        this.dirty = true;

        StringBuilder builder = new StringBuilder();
        StringBuilder gidPart = TextHelper.appendEnumName(DownloadColumns.gid, builder, "=? AND (");
        DownloadColumns booktype = DownloadColumns.booktype;
        // gid 匹配且 booktype 为 1、2 或 0
        String selection = TextHelper.appendEnumNameAndInt(booktype,
                TextHelper.appendEnumNameAndInt(booktype,
                        TextHelper.appendEnumNameAndInt(booktype, gidPart, " = ", 1, " OR "),
                        " = ", 2, " OR "),
                " = ", 0, ")").append(buildUserFilter()).toString();

        String[] selectionArgs = new String[]{String.valueOf(adata.gid)};

        runDbTask(new BookUpdateOperation(this, adata, type, selection, selectionArgs), null);
    }

    /**
     * Writes reading progress synchronously on the database the caller passes, for every row of
     * this gid in scope, and does not raise dirty. Only the set fields of toContentValues are
     * written, plus the two below.
     */
    public final void updateBookProgress(SQLiteDatabase db, OnlineBookInfo newEntry) {
        String where = TextHelper.appendEnumName(DownloadColumns.gid, new StringBuilder(), "=? ").append(buildUserFilter()).toString();
        String[] whereArgs = new String[]{String.valueOf(newEntry.gid)};
        ContentValues values = this.toContentValues(newEntry);
        // Recomputed only when both times are above 0: updateTime 2000 and responseTime 9000 store
        // 7000.
        if(newEntry.updateTime > 0 && newEntry.responseTime > 0) {
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(Math.abs(newEntry.responseTime - newEntry.updateTime)));
        }

        // Written even when null or empty, so unlike the guarded fields it can clear the stored
        // chapter.
        values.put(DownloadColumns.bookcurrentchapter.name(), newEntry.currentChapter);
        db.update("searchboxdownload", values, where, whereArgs);
    }

    // Queues an insert when no book of type 4 or 5 with this txt id is stored yet.
    public void insertIfMissing(OnlineBookInfo bookInfo) {
        this.dirty = true;
        // rawData holds the txt id; a null one is bound as the text null through String.valueOf.
        String txtId = bookInfo.rawData;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.dbHelper2.getReadableDatabase();
            db.beginTransaction();
            // Only books of type 4 or 5 with this txt id in the account's scope count as present.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.txtid.name() + " = ? and " + DownloadColumns.booktype.name() + " in (" + 4 + "," + 5 + ")" + buildUserFilter(), new String[]{String.valueOf(txtId)});
            db.setTransactionSuccessful();
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        finally {
            if(db != null) {
                db.endTransaction();
            }
        }

        try {
            // A failed query leaves the cursor null, which counts as missing and queues the
            // insert.
            if(cursor != null && cursor.getCount() != 0) {
                return;
            }

            // BookInsertOp runs later on the executor, with no callback.
            this.runDbTask(new BookInsertOp(this, bookInfo), null);
        }
        finally {
            NovelUtils.closeCursor(cursor);
        }
    }

    /**
     * Copies a new auto-buy value onto a stored book. Without a stored row it returns after
     * raising dirty; otherwise saveDownload gets the current autobuy text (subtitle), the new
     * value and the stored booktype (chapterIndex), so the type is written back with its own
     * value.
     */
    public void updateAutoBuy(long gid, String autoBuy) {
        this.dirty = true;
        OnlineBookInfo some = this.findById(gid);
        if(some == null) {
            return;
        }

        this.saveDownload(gid, some.subtitle, autoBuy, some.chapterIndex);
    }

    /**
     * Returns every row of booktype 0, 1 or 2 in the account's scope, with booktype carried in
     * chapterIndex; unlike listCloudSyncBooks it filters nothing further.
     */
    public ArrayList<OnlineBookInfo> listAllBooks() {
        ArrayList<OnlineBookInfo> books = new ArrayList<>();
        Cursor cursor = this.queryForCloudSync();
        try {
            if(cursor != null) {
                try {
                    if(cursor.getCount() > 0) {
                        int gid = cursor.getColumnIndex(DownloadColumns.gid.name());
                        int bookType = cursor.getColumnIndex(DownloadColumns.booktype.name());
                        int author = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                        int lastChapter = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                        int updateTime = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                        int novelName = cursor.getColumnIndex(DownloadColumns.bookname.name());
                        int contentType = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                        int coverUrl = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                        int currentCid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                        int currentChapter = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                        int createTime = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                        int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                        int progress = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                        // chapterCount comes from bookneednew, as in listBooksOfType.
                        int chapterCount = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                        int extra = cursor.getColumnIndex("extra1");
                        cursor.moveToFirst();
                        do {
                            OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
                            onlineBookInfo.gid = cursor.getLong(gid);
                            onlineBookInfo.chapterIndex = cursor.getInt(bookType);
                            onlineBookInfo.author = cursor.getString(author);
                            onlineBookInfo.latestChapter = cursor.getString(lastChapter);
                            onlineBookInfo.updateTime = cursor.getLong(updateTime);
                            onlineBookInfo.novelName = cursor.getString(novelName);
                            onlineBookInfo.contentType = cursor.getInt(contentType);
                            onlineBookInfo.coverUrl = cursor.getString(coverUrl);
                            onlineBookInfo.currentCid = cursor.getString(currentCid);
                            onlineBookInfo.currentChapter = cursor.getString(currentChapter);
                            onlineBookInfo.createTime = cursor.getLong(createTime);
                            onlineBookInfo.chapterProgress = cursor.getFloat(chapterProgress);
                            onlineBookInfo.progress = cursor.getFloat(progress);
                            onlineBookInfo.chapterCount = cursor.getInt(chapterCount);
                            onlineBookInfo.extra = cursor.getString(extra);
                            books.add(onlineBookInfo);
                        }
                        while(cursor.moveToNext());
                    }
                }
                catch(Exception e) {
                    if(AppHelper.debugMode) {
                        e.printStackTrace();
                    }
                }
            }
        }
        finally {
            NovelUtils.closeCursor(cursor);
        }

        return books;
    }

    /**
     * Reads the first row of this gid, of any booktype, through queryByGid. Returns null when
     * there is no row or on any exception; only the fields set below are filled.
     */
    public OnlineBookInfo findById(long gid) {
        Cursor cursor = null;

        try {
            cursor = queryByGid(gid);
            if(cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            else {
                OnlineBookInfo bookInfo = new OnlineBookInfo();
                bookInfo.gid = cursor.getLong(cursor.getColumnIndex(DownloadColumns.gid.name()));
                bookInfo.progress = cursor.getFloat(cursor.getColumnIndex(DownloadColumns.viewprogress.name()));
                bookInfo.position = cursor.getString(cursor.getColumnIndex(DownloadColumns.viewposition.name()));
                bookInfo.currentChapter = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name()));
                // booktype is stored in chapterIndex, which updateAutoBuy passes on as the type.
                bookInfo.chapterIndex = cursor.getInt(cursor.getColumnIndex(DownloadColumns.booktype.name()));
                bookInfo.downloadInfo = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name()));
                bookInfo.offlineUrl = cursor.getString(cursor.getColumnIndex(DownloadColumns.offlineurl.name()));
                // Read as: the download info column holds the book's download intent.
                bookInfo.intentUri = bookInfo.downloadInfo;
                // bookfree goes to category.
                bookInfo.category = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookfree.name()));
                // autobuy comes back as subtitle; updateAutoBuy hands it to saveDownload and
                // getBookUrl to NovelUtility.getAccountStatus.
                bookInfo.subtitle = cursor.getString(cursor.getColumnIndex(DownloadColumns.autobuy.name()));
                bookInfo.rawData = cursor.getString(cursor.getColumnIndex(DownloadColumns.txtid.name()));
                bookInfo.author = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookauthor.name()));
                bookInfo.novelName = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookname.name()));
                bookInfo.coverUrl = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                bookInfo.contentType = cursor.getInt(cursor.getColumnIndex(DownloadColumns.contenttype.name()));
                bookInfo.currentCid = cursor.getString(cursor.getColumnIndex(DownloadColumns.currentcid.name()));
                return bookInfo;
            }
        }
        catch(Exception e) {
            e.printStackTrace();

        }finally {
            NovelUtils.closeCursor(cursor);
        }

        return null;
    }

    // Lists the stored books whose book type is 2.
    public ArrayList<OnlineBookInfo> listBooksOfType() {
        // deleteOnlineNovel sets booktype 2 on the rows it marks "del"; the account filter applies
        // as well.
        Cursor cursor = null;
        ArrayList<OnlineBookInfo> onlineBookInfos = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from " + "searchboxdownload" + " where " + DownloadColumns.booktype.name() + " = ?"  + buildUserFilter() , new String[]{String.valueOf(2)});
            db.setTransactionSuccessful();
        } catch (SQLException ex){
            ex.printStackTrace();
        } finally {
            if(db != null){
                db.endTransaction();
            }
        }
        try{
            if(cursor != null && cursor.getCount() > 0){
                int gid = cursor.getColumnIndex(DownloadColumns.gid.name());
                int coverUrl = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookName = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookNeedNewTime = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int newChapter = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int updateTime = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int position = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int src = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int createTime = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int accessTime = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int chapterCount = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookType = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int category = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int rawData = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int subtitle = cursor.getColumnIndex(DownloadColumns.autobuy.name());
                int flag = cursor.getColumnIndex(DownloadColumns.uid.name());
                int extraInfo = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int fileSize = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCid =cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                int progress = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int contentType = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                cursor.moveToFirst();
                do{
                    OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
                    onlineBookInfo.gid = cursor.getLong(gid);
                    onlineBookInfo.novelName = cursor.getString(bookName);
                    // bookneednewtime is read with getLong here, where getBook and
                    // findBookDownload use getInt.
                    onlineBookInfo.novelUpdateTime = cursor.getLong(bookNeedNewTime);
                    onlineBookInfo.latestChapter = cursor.getString(newChapter);
                    onlineBookInfo.coverUrl = cursor.getString(coverUrl);
                    onlineBookInfo.updateTime = cursor.getLong(updateTime);
                    onlineBookInfo.position = cursor.getString(position);
                    onlineBookInfo.novelSrc = cursor.getString(src);
                    onlineBookInfo.createTime = cursor.getLong(createTime);
                    onlineBookInfo.accessTime = cursor.getLong(accessTime);
                    onlineBookInfo.chapterCount = cursor.getInt(chapterCount);
                    onlineBookInfo.chapterIndex = cursor.getInt(bookType);
                    onlineBookInfo.category = cursor.getString(category);
                    onlineBookInfo.rawData = cursor.getString(rawData);
                    onlineBookInfo.subtitle = cursor.getString(subtitle);
                    onlineBookInfo.flag = cursor.getString(flag);
                    onlineBookInfo.extraInfo = cursor.getString(extraInfo);
                    onlineBookInfo.fileSize = cursor.getLong(fileSize);
                    onlineBookInfo.currentCid = cursor.getString(currentCid);
                    onlineBookInfo.chapterProgress = cursor.getFloat(chapterProgress);
                    onlineBookInfo.progress = cursor.getFloat(progress);
                    onlineBookInfo.contentType = cursor.getInt(contentType);

                    onlineBookInfos.add(onlineBookInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex){
            if (AppHelper.debugMode) {
                ex.printStackTrace();
            }
        } catch (OutOfMemoryError out){
            // An OutOfMemoryError while reading is caught as well: the books read so far are
            // returned after System.gc() is requested.
            System.gc();
        }finally {
            NovelUtils.closeCursor(cursor);
        }

        return onlineBookInfos;

    }

    /**
     * 获取下载链接无效的书籍id。
     */
    public Set<Long> getInvalidDownloadIds() {
        // Collects the gids of the account's online rows without a provider download (booktype 1,
        // download_id below 0), the same condition as queryUnfinishedDownloads; the set drops
        // repeated gids.
        Set<Long> glist = new HashSet<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = this.dbHelper2.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            //查询下载链接无效的下载id
            String query = "select " + DownloadColumns.gid.name() + " from " + "searchboxdownload" +
                    " where " + DownloadColumns.booktype.name() + " = ? and " + DownloadColumns.download_id.name() + " < 0" + buildUserFilter() + "";
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(1)});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException sQLException) {
            sQLException.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        try {
            if ((null != cursor) && (cursor.getCount() > 0)) {
                int gid = cursor.getColumnIndex(DownloadColumns.gid.name());
                cursor.moveToFirst();
                do {
                    long bookGid = cursor.getLong(gid);
                    glist.add(bookGid);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Read errors are printed only under BuildConfig.DEBUG, not under AppHelper.debugMode
            // as in most of the class.
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return glist;
    }

    /**
     * Maps gid to book for the account's rows of booktype 1 from queryOnlineBooks. A later row
     * with the same gid replaces the earlier one, and a read failure quietly returns what was
     * mapped so far.
     */
    public Map<Long, OnlineBookInfo> getBookMap() {
        Map<Long, OnlineBookInfo> mBookMap = new HashMap<>();
        Cursor cursor = queryOnlineBooks();
        try {
            if ((null != cursor) && (cursor.getCount() > 0)) {
                int gid = cursor.getColumnIndex(DownloadColumns.gid.name());
                int bookcoverurl = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookname = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookneednewtime = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int booknewchapter = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookupdatetime = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewposition = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int booksrc = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookreadtime = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstime = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int bookneednew = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int booktype = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int bookfree = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtid = cursor.getColumnIndex(DownloadColumns.txtid.name());

                try {
                    int autobuy = cursor.getColumnIndex(DownloadColumns.autobuy.name());
                    int uid = cursor.getColumnIndex(DownloadColumns.uid.name());
                    int operatestatus = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                    int operatetime = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                    int currentcid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                    int chapterprogress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                    int viewprogress = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                    int contenttype = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                    int extra1 = cursor.getColumnIndex("extra1");
                    int bookcurrentchapter = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                    int bookauthor = cursor.getColumnIndex(DownloadColumns.bookauthor.name());

                    cursor.moveToFirst();
                    do {
                        // The 25-argument constructor is told apart from the 19-argument one used
                        // by queryUnfinishedDownloads by its argument count; the reads must follow
                        // its parameter order, with bookneednewtime read as a long in fourth
                        // place.
                        OnlineBookInfo downloadInfo = new OnlineBookInfo(
                                cursor.getLong(gid),
                                cursor.getString(bookcoverurl),
                                cursor.getString(bookname),
                                cursor.getLong(bookneednewtime), //getLong
                                cursor.getString(booknewchapter),
                                cursor.getLong(bookupdatetime),
                                cursor.getString(viewposition),
                                cursor.getString(booksrc),
                                cursor.getLong(bookreadtime),
                                cursor.getLong(bookaccesstime),
                                cursor.getInt(bookneednew), //getInt
                                cursor.getInt(booktype),
                                cursor.getString(bookfree),
                                cursor.getString(txtid),
                                cursor.getString(autobuy),
                                cursor.getString(uid),
                                cursor.getString(operatestatus),
                                cursor.getLong(operatetime),
                                cursor.getString(currentcid),
                                cursor.getFloat(chapterprogress),
                                cursor.getFloat(viewprogress),
                                cursor.getInt(contenttype),
                                cursor.getString(extra1),
                                cursor.getString(bookcurrentchapter),
                                cursor.getString(bookauthor));
                        mBookMap.put(downloadInfo.gid, downloadInfo);
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    // rows read so far are kept
                }
            }
        } catch (Exception e) {
            // a failed read yields the map collected so far
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return mBookMap;
    }

    /**
     * Queues the deletion of every row whose gid is among bookIds, of any booktype, in the
     * account's scope, and returns before the rows are gone. dirty is raised even for empty input.
     */
    public void deleteByGids(final long... bookIds) {
        dirty = true;
        if (null == bookIds || bookIds.length == 0) return;
        StringBuilder whereClause = new StringBuilder();
        StringBuilder sqlTable = new StringBuilder();
        sqlTable.append("(");
        // For gids 5 and 7 the clause is ((gid = ? )OR (gid = ? )) followed by buildUserFilter(),
        // and toStringArray binds "5" and "7".
        for (int i = 0; i < bookIds.length; i++) {
            if (i > 0) {
                sqlTable.append("OR ");
            }
            sqlTable.append("(");
            sqlTable.append(DownloadColumns.gid.name());
            sqlTable.append(" = ? ");
            sqlTable.append(")");
        }
        sqlTable.append(")");

        // Logged only under BuildConfig.DEBUG.
        if (BuildConfig.DEBUG) {
            Log.d("NovelSqlOperator", TextHelper.newBuilderOf("getWhereClauseForgIds ").append(sqlTable.toString()).toString());
        }

        String finalWhereWhereClause = whereClause.append(sqlTable.toString()).append(buildUserFilter()).toString();
        String[] optionValues = toStringArray(bookIds);
        runDbTask(new DeleteDownloadOp(this, finalWhereWhereClause, optionValues), null);
    }

    /**
     * Maps gid to book for the account's online rows that have a provider download (booktype 1,
     * download_id above 0); a later row with the same gid replaces the earlier one.
     */
    public LongSparseArray<OnlineBookInfo> getDownloadedBookArray() {
        LongSparseArray<OnlineBookInfo> glist = new LongSparseArray<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = this.dbHelper2.getReadableDatabase();
            sqLiteDatabase.beginTransaction();
            //查询下载成功的书籍
            String querySql = "select * from searchboxdownload where " +
                    DownloadColumns.booktype.name() + " = ? and " + DownloadColumns.download_id.name() + " > 0" + buildUserFilter() + "";
            // download_id must be strictly above 0 here, while getBook and queryByDownloadId
            // accept 0.
            cursor = sqLiteDatabase.rawQuery(querySql, new String[]{String.valueOf(1)});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException sQLException) {
            sQLException.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        try {
            if ((null != cursor) && (cursor.getCount() > 0)) {
                int gid = cursor.getColumnIndex(DownloadColumns.gid.name());
                int bookcoverurl = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookname = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookneednewtime = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int booknewchapter = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookupdatetime = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewposition = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int booksrc = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookreadtime = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstime = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int bookneednew = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int booktype = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int bookcurrentchapter = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int bookfree = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtid = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int uid = cursor.getColumnIndex(DownloadColumns.uid.name());
                int operatestatus = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int operatetime = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentcid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterprogress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                int viewprogress = cursor.getColumnIndex(DownloadColumns.viewprogress.name());

                cursor.moveToFirst();
                do {
                    OnlineBookInfo downloadInfo = new OnlineBookInfo();
                    downloadInfo.gid = cursor.getLong(gid);
                    downloadInfo.name = cursor.getString(bookname);
                    downloadInfo.needNewTime = cursor.getLong(bookneednewtime);
                    downloadInfo.newChapter = cursor.getString(booknewchapter);
                    downloadInfo.coverUrl = cursor.getString(bookcoverurl);
                    downloadInfo.updateTime = cursor.getLong(bookupdatetime);
                    downloadInfo.viewPosition = cursor.getString(viewposition);
                    downloadInfo.novelSrc = cursor.getString(booksrc);
                    downloadInfo.readTime = cursor.getLong(bookreadtime);
                    downloadInfo.accessTime = cursor.getLong(bookaccesstime);
                    downloadInfo.needNew = cursor.getInt(bookneednew);
                    downloadInfo.bookType = cursor.getInt(booktype);
                    downloadInfo.currentChapter = cursor.getString(bookcurrentchapter);
                    downloadInfo.bookFree = cursor.getString(bookfree);
                    downloadInfo.txtId = cursor.getString(txtid);
                    downloadInfo.uid = cursor.getString(uid);
                    downloadInfo.operateStatus = cursor.getString(operatestatus);
                    downloadInfo.operateTime = cursor.getLong(operatetime);
                    downloadInfo.currentCid = cursor.getString(currentcid);
                    downloadInfo.chapterProgress = cursor.getFloat(chapterprogress);
                    downloadInfo.viewProgress = cursor.getFloat(viewprogress);
                    glist.put(downloadInfo.gid, downloadInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }

        return glist;
    }

    /**
     * Returns "" when no book is found for gId or its bookfree flag is "1". A null flag is not
     * equal to "1", so it still proceeds to the lookup.
     */
    public String getBookUrl(long gId) {
        // Starts as "", which is returned whenever the lookup is skipped.
        String url = "";
        OnlineBookInfo downloadInfo = findById(gId);
        if (downloadInfo != null && (!TextUtils.equals(downloadInfo.getBookFree(), "1"))) {
            // The url is what NovelUtility.getAccountStatus gives for the stored autobuy text.
            url = NovelUtility.getAccountStatus(AppHelper.getAppContext(), downloadInfo.subtitle);
        }
        return url;
    }

    /**
     * 设置为删除状态
     */
    public void markBooksDeleted(List<Long> gids, boolean notify, boolean async) {
        // Loads every row of the account, builds an item per row, sets "del" and the current time
        // on the items whose gid was asked for, and queues BatchDeleteOp for the gids with
        // PendingBatch as callback. Gids without a stored row still go to BatchDeleteOp but have
        // no item in the batch. dirty is raised even for empty input.
        dirty = true;
        if (gids == null || gids.size() == 0) {
            return;
        }
        List<AbstractReaderData> deletedItems = new ArrayList<>();
        // A null selection makes queryCursor use userWhereClause(), which has no placeholders,
        // hence the empty argument array.
        String selection = null, args[] = new String[0];
        Map<Long, AbstractReaderData> deletedGidsMap = new HashMap<>();
        Cursor cursor = queryCursor(selection, args);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int bookTypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int coverUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookNameIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookNeednewtimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int bookNewChapterIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookUpdateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int bookViewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookDownloadInfoIndex = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int bookIsReadIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int bookViewProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int bookAuthorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int bookNeedNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookCurrentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int bookReadTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookAccessTimeIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int lastcidIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastchapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int attachmentIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int byfreeIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtidIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int uidIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int opRrpStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int bookChapterProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                cursor.moveToFirst();
                do {
                    AbstractReaderData bookItem = null;
                    int bookType = cursor.getInt(bookTypeIndex);
                    // Type 0 rows become VideoItem and read neither booksrc nor
                    // bookcurrentchapter; other types become OnlineBookInfo with both.
                    if (bookType == 0) {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        // bookneednewtime is read as an int and widened to long.
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookViewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new VideoItem(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookViewPosition, isRead, viewProgress, author, bookNeedNew, bookReadTime, bookAccessTime,
                                bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    } else {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookSrc = cursor.getString(bookSrcIndex);
                        String viewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        String bookCurrentChapter = cursor.getString(bookCurrentChapterIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new OnlineBookInfo(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookSrc, viewPosition, isRead, viewProgress, author, bookNeedNew, bookCurrentChapter,
                                bookReadTime, bookAccessTime, bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    }
                    // Rows with the same gid overwrite one another in the map, so the last one
                    // read is the one marked.
                    deletedGidsMap.put(bookItem.gid, bookItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppHelper.debugMode) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        // Each marked item gets its own currentTimeMillis call, so the times may differ slightly
        // within one batch.
        for (Long gid : gids) {
            AbstractReaderData bookItem = deletedGidsMap.get(gid);
            if (bookItem != null) {
                bookItem.operateStatus = "del";
                bookItem.operateTime = System.currentTimeMillis();
                deletedItems.add(bookItem);
            }
        }
        PendingBatch task = new PendingBatch(this, notify, deletedItems);
        runDbTask(new BatchDeleteOp(this, gids, async), task);
    }

    /**
     * Lists the gids of the account's rows with booktype 1 and contenttype 1; a read failure
     * quietly returns the gids read so far.
     */
    public ArrayList<Long> queryAllGids() {
        ArrayList<Long> list = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        // the transaction is closed before the cursor is read
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select ").append(DownloadColumns.gid.name()).append(" from ").append("searchboxdownload");
            queryBuilder.append(" where ").append(DownloadColumns.booktype.name()).append(" = ? AND ").append(DownloadColumns.contenttype.name()).append(" = ? ").append(buildUserFilter());
            // Both placeholders bind 1: the first to booktype, the second to contenttype.
            cursor = db.rawQuery(queryBuilder.toString(), new String[]{String.valueOf(1), String.valueOf(1)});
            db.setTransactionSuccessful();
        } catch (SQLException e2) {
            e2.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                cursor.moveToFirst();
                do {
                    long gid = cursor.getLong(gidIndex);
                    list.add(gid);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return list;
    }

    /**
     * Maps each stored book of the account that has a txt id to an item keyed by its bookKey. The
     * test txtid != '' also leaves out rows whose txtid is NULL, since a comparison with NULL is
     * never true in SQL. Rows sharing a key keep the last one read.
     */
    public Map<String, AbstractReaderData> queryAllBooks() {
        String selection = DownloadColumns.txtid.name() + " != ? ";
        String[] args = {""};
        Map books = new HashMap<>();
        Cursor cursor = queryCursor(selection, args);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int bookTypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int coverUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookNameIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookNeednewtimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int bookNewChapterIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookUpdateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int bookViewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookDownloadInfoIndex = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int bookIsReadIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int bookViewProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int bookAuthorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int bookNeedNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookCurrentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int bookReadTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookAccessTimeIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int lastcidIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastchapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int attachmentIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int byfreeIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtidIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int uidIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int opRrpStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int bookChapterProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                cursor.moveToFirst();
                do {
                    AbstractReaderData bookItem = null;
                    int bookType = cursor.getInt(bookTypeIndex);
                    // Type 0 rows become VideoItem and the others OnlineBookInfo, as in
                    // markBooksDeleted.
                    if (bookType == 0) {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookViewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new VideoItem(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookViewPosition, isRead, viewProgress, author, bookNeedNew, bookReadTime, bookAccessTime,
                                bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    } else {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookSrc = cursor.getString(bookSrcIndex);
                        String viewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        String bookCurrentChapter = cursor.getString(bookCurrentChapterIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new OnlineBookInfo(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookSrc, viewPosition, isRead, viewProgress, author, bookNeedNew, bookCurrentChapter,
                                bookReadTime, bookAccessTime, bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    }
                    books.put(bookItem.bookKey, bookItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppHelper.debugMode) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return books;
    }

    /**
     * Extends toContentValues with four more guarded fields, each written only when set. Example:
     * updateTime 1000 and responseTime 4000 give bookneednewtime 3000; when either time is 0 the
     * stored value stays.
     */
    public final ContentValues toFullContentValues(OnlineBookInfo book) {
        ContentValues values = toContentValues(book);
        if (book.updateTime > 0 && book.responseTime > 0) {
            values.put(DownloadColumns.bookneednewtime.name(), Math.abs(book.responseTime - book.updateTime));
        }
        if (!TextUtils.isEmpty(book.novelSrc)) {
            values.put(DownloadColumns.booksrc.name(), book.novelSrc);
        }
        // subtitle goes back to autobuy, the column findById and findBookDownload read it from.
        if (!TextUtils.isEmpty(book.subtitle)) {
            values.put(DownloadColumns.autobuy.name(), book.subtitle);
        }
        if (!TextUtils.isEmpty(book.extra)) {
            values.put("extra1", book.extra);
        }
        return values;
    }

    // the first failing write ends the whole batch
    public static void insertAll(BookDownloadDao dao, SQLiteDatabase db, List<OnlineBookInfo> books) {
        // dirty is raised even when the list is null or empty.
        dao.dirty = true;
        if (books == null || books.isEmpty()) {
            return;
        }
        try {
            for (OnlineBookInfo book : books) {
                // The shelf sync hands here the books it found stored (by gid), set back to "add"
                // with their booktype in chapterIndex: their rows are written over (a row marked
                // deleted comes back), not inserted a second time. Rows written before a failure
                // stay in the database, and the failure is only printed.
                updateOnlineNovel(dao, db, book, book.chapterIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts ids for binding: {5, 7} becomes {"5", "7"}. A null array throws
     * NullPointerException; deleteByGids returns before calling it with null or empty input.
     */
    public static String[] toStringArray(long[] values) {
        String[] result = new String[values.length];

        for(int i = 0; i < values.length; ++i) {
            result[i] = Long.toString(values[i]);
        }

        return result;
    }

    // Static entry points used by the database operations of this package.
    public static void accessSaveRecord(BookDownloadDao dao, SQLiteDatabase database, OnlineBookInfo info) {
        // isSearch false: the operate time stored is the book's fileSize.
        insertRecord(dao, database, info, false);
    }

    public static ContentValues accessToContentValues(BookDownloadDao dao, AbstractReaderData data) {
        // Gives the database operations of the package the same guarded values the instance method
        // builds.
        return dao.toContentValues(data);
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check under the class lock stops two threads from both constructing it. If the
     * constructor throws, instance stays null and the next call tries again.
     */
    public static BookDownloadDao getInstance() {
        if (BookDownloadDao.instance == null)
            synchronized (BookDownloadDao.class) {
                if (BookDownloadDao.instance == null)
                    BookDownloadDao.instance = new BookDownloadDao();
            }
        return BookDownloadDao.instance;
    }

    public static SQLiteOpenHelper accessDbHelper2(BookDownloadDao dao) {
        // Returns the same helper every read of the class uses.
        return dao.dbHelper2;
    }

    public static ContentValues accessBookContentValues(BookDownloadDao dao, OnlineBookInfo info) {
        // Full values, including booksrc, autobuy and extra1 when set.
        return dao.toFullContentValues(info);
    }

    public static void accessUpdateRecord(BookDownloadDao dao, SQLiteDatabase database, OnlineBookInfo info) {
        // Synchronous: the update runs on the database passed in.
        dao.updateSearchBoxEntry(database, info);
    }

    /**
     * Queues UpdateReadProgressOp for the account's online row (booktype 1) of downloadGid with
     * extraInfo, chapterProgress, currentChapterNumber, totalBytes and startTime, and returns
     * before the row changes.
     */
    public void updateDownloadProgress(int txtProgress, String extraInfo, String chapterProgress, String currentChapterNumber, long downloadGid, int currentBytes, float totalBytes, String startTime) {
        this.dirty = true;
        StringBuilder stringbuilder = new StringBuilder();
        // The pieces give booktype = 1 AND gid=? ahead of the account filter.
        stringbuilder = TextHelper.appendEnumNameAndInt(DownloadColumns.booktype, stringbuilder, " = ", 1, " AND ");
        stringbuilder = TextHelper.appendEnumName(DownloadColumns.gid, stringbuilder, "=? ");
        String[] astring = new String[]{String.valueOf(downloadGid)};
        String s = stringbuilder.append(buildUserFilter()).toString();
        UpdateReadProgressOp updatereadprogressop = new UpdateReadProgressOp(this, extraInfo, chapterProgress, currentChapterNumber, totalBytes, startTime, downloadGid, s, astring);
        this.runDbTask(updatereadprogressop, null);
    }

    /**
     * Queues SaveBookOp for the book with a NoopTask callback; this method does not raise dirty
     * itself.
     */
    public void insertRecordAsync(OnlineBookInfo downloadData) {
        SaveBookOp saveBookOp = new SaveBookOp(this, downloadData);
        this.runDbTask(saveBookOp, new NoopTask(this));
    }

    /**
     * Reads extra_info of one provider download by its id, given as text; null when there is no
     * row, the column holds NULL, or the query fails.
     */
    public synchronized String getExtraInfo(String str) {
        String[] selectionArgs = new String[]{str};
        String string = null;
        Cursor query = null;
        try {
            query = AppHelper.getAppContext().getContentResolver().query(DownloadsContract.CONTENT_URI, new String[]{"extra_info"}, "_id= ?", selectionArgs, null);
            if (query != null && query.moveToFirst()) {
                string = query.getString(query.getColumnIndex("extra_info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(query);
        }
        return string;
    }

    public void deleteRecordAsync(OnlineBookInfo online) {
        // Queues DeleteByKeyOp for the book with 1 as its last argument and no callback.
        this.dirty = true;
        DeleteByKeyOp delete = new DeleteByKeyOp(BookDownloadDao.this, online, 1);
        this.runDbTask(delete, null);
    }

    /**
     * Returns the account's rows of booktype 0, 1, 4 or 5 with a gid above 0, or null when the
     * query fails; the caller owns the cursor and must close it, and it is not tracked in
     * openCursors.
     */
    public Cursor queryActiveDownloads() {
        SQLiteDatabase readableDatabase = null;
        Cursor rawQuery = null;
        try {
            readableDatabase = this.dbHelper2.getReadableDatabase();
            readableDatabase.beginTransaction();
            StringBuilder stringBuilder = new StringBuilder();
            rawQuery = readableDatabase.rawQuery(stringBuilder.append("select * from searchboxdownload where ")
                    .append(DownloadColumns.booktype.name()).append(" in ( ").append(0).append(",").append(1)
                    .append(",").append(4).append(",").append(5).append(") AND ")
                    .append(DownloadColumns.gid.name()).append(" > 0").append(buildUserFilter()).toString(),
                    null);
            readableDatabase.setTransactionSuccessful();
        } catch (SQLException query) {
            query.printStackTrace();
        } finally {
            if (readableDatabase != null) {
                readableDatabase.endTransaction();
            }
        }
        return rawQuery;
    }

    /** The key the DAO's records are looked up by: the gid as text (getRecordByGid), null for no gid. */
    public String toKey(Long gid) {
        // 42 gives "42".
        return gid == null ? null : String.valueOf(gid);
    }

    /** True when a record exists for the key (toKey). */
    public boolean containsKey(String key) {
        // An empty key short-circuits to false without a query.
        return !TextUtils.isEmpty(key) && getRecordByGid(key) != null;
    }

    public AbstractReaderData getRecordByGid(String str) {
        // queryBooks adds the account filter; when several rows share the gid, the first in query
        // order, which has no ORDER BY, is returned.
        List<AbstractReaderData> queryCursor = queryBooks(DownloadColumns.gid.name() + " = ? ", new String[]{str});
        return queryCursor.size() > 0 ? queryCursor.get(0) : null;
    }

    /**
     * Lists the account's rows of booktype 1 from queryOnlineBooks, with repeated gids kept,
     * through the same 25-argument constructor as getBookMap; a read failure returns what was
     * built so far.
     */
    public ArrayList<OnlineBookInfo> getAllRecords() {
        ArrayList<OnlineBookInfo> arrayList = new ArrayList<>();
        Cursor queryBookTypeOne = queryOnlineBooks();
        try {
            if (queryBookTypeOne != null && queryBookTypeOne.getCount() > 0) {
                int columnIndex = queryBookTypeOne.getColumnIndex(DownloadColumns.gid.name());
                int columnIndex2 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int columnIndex3 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookname.name());
                int columnIndex4 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int columnIndex5 = queryBookTypeOne.getColumnIndex(DownloadColumns.booknewchapter.name());
                int columnIndex6 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int columnIndex7 = queryBookTypeOne.getColumnIndex(DownloadColumns.viewposition.name());
                int columnIndex8 = queryBookTypeOne.getColumnIndex(DownloadColumns.booksrc.name());
                int columnIndex9 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookreadtime.name());
                int columnIndex10 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int columnIndex11 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookneednew.name());
                int columnIndex12 = queryBookTypeOne.getColumnIndex(DownloadColumns.booktype.name());
                int columnIndex13 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookfree.name());
                int columnIndex14 = queryBookTypeOne.getColumnIndex(DownloadColumns.txtid.name());
                int columnIndex15 = queryBookTypeOne.getColumnIndex(DownloadColumns.autobuy.name());
                int columnIndex16 = queryBookTypeOne.getColumnIndex(DownloadColumns.uid.name());
                int columnIndex17 = queryBookTypeOne.getColumnIndex(DownloadColumns.operatestatus.name());
                int columnIndex18 = queryBookTypeOne.getColumnIndex(DownloadColumns.operatetime.name());
                int columnIndex19 = queryBookTypeOne.getColumnIndex(DownloadColumns.currentcid.name());
                int columnIndex20 = queryBookTypeOne.getColumnIndex(DownloadColumns.chapterprogress.name());
                int columnIndex21 = queryBookTypeOne.getColumnIndex(DownloadColumns.viewprogress.name());
                int columnIndex22 = queryBookTypeOne.getColumnIndex(DownloadColumns.contenttype.name());
                int columnIndex23 = queryBookTypeOne.getColumnIndex("extra1");
                int columnIndex24 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int columnIndex25 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookauthor.name());
                queryBookTypeOne.moveToFirst();
                do {
                    arrayList.add(new OnlineBookInfo(queryBookTypeOne.getLong(columnIndex), queryBookTypeOne.getString(columnIndex2), queryBookTypeOne.getString(columnIndex3), queryBookTypeOne.getLong(columnIndex4), queryBookTypeOne.getString(columnIndex5), queryBookTypeOne.getLong(columnIndex6), queryBookTypeOne.getString(columnIndex7), queryBookTypeOne.getString(columnIndex8), queryBookTypeOne.getLong(columnIndex9), queryBookTypeOne.getLong(columnIndex10), queryBookTypeOne.getInt(columnIndex11), queryBookTypeOne.getInt(columnIndex12), queryBookTypeOne.getString(columnIndex13), queryBookTypeOne.getString(columnIndex14), queryBookTypeOne.getString(columnIndex15), queryBookTypeOne.getString(columnIndex16), queryBookTypeOne.getString(columnIndex17), queryBookTypeOne.getLong(columnIndex18), queryBookTypeOne.getString(columnIndex19), queryBookTypeOne.getFloat(columnIndex20), queryBookTypeOne.getFloat(columnIndex21), queryBookTypeOne.getInt(columnIndex22), queryBookTypeOne.getString(columnIndex23), queryBookTypeOne.getString(columnIndex24), queryBookTypeOne.getString(columnIndex25)));
                } while (queryBookTypeOne.moveToNext());
            }
        } catch (Exception query) {
            // A read failure ends the listing; the rows read so far are returned.
        } finally {
            NovelUtils.closeCursor(queryBookTypeOne);
        }
        return arrayList;
    }

    /**
     * Queues UpdateAccessTimeOp with j for the account's row of gid j2 whose booktype is 1 or 2,
     * and returns before the row changes.
     */
    public void deleteRecordsByGid(long j, long j2) {
        this.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder = TextHelper.appendEnumName(DownloadColumns.gid, stringBuilder, "=? AND (");
        // The nested TextHelper calls give gid=? AND (booktype = 1 OR booktype = 2) before the
        // account filter.
        String buildWhereClause = TextHelper.appendEnumNameAndInt(DownloadColumns.booktype, TextHelper.appendEnumNameAndInt(DownloadColumns.booktype, stringBuilder, " = ", 1, " OR "), " = ", 2, ")").append(buildUserFilter()).toString();
        UpdateAccessTimeOp updateAccessTimeOp = new UpdateAccessTimeOp(this, j, buildWhereClause, new String[]{String.valueOf(j2)});
        this.runDbTask(updateAccessTimeOp, null);
    }

    /**
     * Runs queryCursor with the selection and arguments and turns each row into a DownloadBookInfo
     * (booktype 0) or an OnlineBookInfo (any other type). An empty selection lists every row of
     * the account; a failure while reading returns the items built so far.
     */
    public final List<AbstractReaderData> queryBooks(String selection, String[] args) {
        List<AbstractReaderData> downloads = new ArrayList<AbstractReaderData>();
        Cursor cursor = queryCursor(selection, args);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int id_index = cursor.getColumnIndex(gid.name());
                int type_index = cursor.getColumnIndex(booktype.name());
                int coverurl_index = cursor.getColumnIndex(bookcoverurl.name());
                int bookname_index = cursor.getColumnIndex(bookname.name());
                int bookneednewtime_index = cursor.getColumnIndex(bookneednewtime.name());
                // Several index variables carry another column's name: bookupdatedate_index reads
                // booknewchapter, bookreadtime_index reads bookupdatetime and bookauthor_index
                // reads viewposition; the column passed to getColumnIndex is what counts.
                int bookupdatedate_index = cursor.getColumnIndex(booknewchapter.name());
                int bookreadtime_index = cursor.getColumnIndex(bookupdatetime.name());
                int bookauthor_index = cursor.getColumnIndex(viewposition.name());
                int booksrc_index = cursor.getColumnIndex(booksrc.name());
                int bookdownloadinfo_index = cursor.getColumnIndex(bookdownloadinfo.name());
                int is_read_index = cursor.getColumnIndex(is_read.name());
                int progress = cursor.getColumnIndex(viewprogress.name());
                int author_index = cursor.getColumnIndex(bookauthor.name());
                int update_index = cursor.getColumnIndex(bookneednew.name());
                int currentchapter_index = cursor.getColumnIndex(bookcurrentchapter.name());
                int readtime_index = cursor.getColumnIndex(bookreadtime.name());
                int access_index = cursor.getColumnIndex(bookaccesstime.name());
                int last_cid_index = cursor.getColumnIndex(lastcid.name());
                int last_chapter_index = cursor.getColumnIndex(lastchapter.name());
                int attachment_index = cursor.getColumnIndex(attachment.name());
                int bookfree_index = cursor.getColumnIndex(bookfree.name());
                int wap_index = cursor.getColumnIndex(txtid.name());
                int uid_index = cursor.getColumnIndex(uid.name());
                int operate_status_index = cursor.getColumnIndex(operatestatus.name());
                int operate_time_index = cursor.getColumnIndex(operatetime.name());
                int current_cid_index = cursor.getColumnIndex(currentcid.name());
                int chapter_progress_index = cursor.getColumnIndex(chapterprogress.name());
                cursor.moveToFirst();
                do {
                    AbstractReaderData downloadInfo = null;
                    int typeCode = cursor.getInt(type_index);
                    // The type 0 branch passes neither booksrc nor the current chapter.
                    if (typeCode == 0) {
                        long userId = cursor.getLong(id_index);
                        String bookName = cursor.getString(bookname_index);
                        long neeNewTime = cursor.getInt(bookneednewtime_index);
                        String updateDate = cursor.getString(bookupdatedate_index);
                        String bookUrl = cursor.getString(coverurl_index);
                        long readTime = cursor.getLong(bookreadtime_index);
                        String str_viewposition = cursor.getString(bookauthor_index);
                        boolean isRead = cursor.getInt(is_read_index) != 1 ? true : false;
                        Float progress_f = cursor.getFloat(progress);
                        String author = cursor.getString(author_index);
                        int str_need_new = cursor.getInt(update_index);
                        long str_read_time = cursor.getLong(readtime_index);
                        long str_access_time = cursor.getLong(access_index);
                        String str_book_download_info = cursor.getString(bookdownloadinfo_index);
                        String str_last_cid = cursor.getString(last_cid_index);
                        String str_last_cname = cursor.getString(last_chapter_index);
                        String str_attachment = cursor.getString(attachment_index);
                        String str_bookfree = cursor.getString(bookfree_index);
                        String str_wap = cursor.getString(wap_index);
                        String str_uid = cursor.getString(uid_index);
                        String str_operate_status = cursor.getString(operate_status_index);
                        long long_operate_time = cursor.getLong(operate_time_index);
                        String current_cid = cursor.getString(current_cid_index);
                        float chapter_progress = cursor.getFloat(chapter_progress_index);

                        downloadInfo =
                                new DownloadBookInfo(userId, typeCode, bookName, neeNewTime, updateDate, bookUrl, readTime,
                                        str_viewposition, isRead, progress_f, author, str_need_new,
                                        str_read_time, str_access_time, str_book_download_info,
                                        str_last_cid, str_last_cname, str_attachment, str_bookfree, str_wap, str_uid,
                                        str_operate_status, long_operate_time, current_cid, chapter_progress);
                    } else {
                        long userId = cursor.getLong(id_index);
                        String bookName = cursor.getString(bookname_index);
                        long neeNewTime = cursor.getInt(bookneednewtime_index);
                        String updateDate = cursor.getString(bookupdatedate_index);
                        String bookUrl = cursor.getString(coverurl_index);
                        long readTime = cursor.getLong(bookreadtime_index);
                        String srcUrl = cursor.getString(booksrc_index);
                        String str_viewposition = cursor.getString(bookauthor_index);
                        boolean isRead = cursor.getInt(is_read_index) != 1 ? true : false;
                        Float progress_f = cursor.getFloat(progress);
                        String author = cursor.getString(author_index);
                        int str_need_new = cursor.getInt(update_index);
                        String str_current_chapter = cursor.getString(currentchapter_index);
                        long str_read_time = cursor.getLong(readtime_index);
                        long str_access_time = cursor.getLong(access_index);
                        String str_book_download_info = cursor.getString(bookdownloadinfo_index);
                        String str_last_cid = cursor.getString(last_cid_index);
                        String str_last_cname = cursor.getString(last_chapter_index);
                        String str_attachment = cursor.getString(attachment_index);
                        String str_bookfree = cursor.getString(bookfree_index);
                        String str_wap = cursor.getString(wap_index);
                        String str_uid = cursor.getString(uid_index);
                        String str_operate_status = cursor.getString(operate_status_index);
                        long long_operate_time = cursor.getLong(operate_time_index);
                        String current_cid = cursor.getString(current_cid_index);
                        float chapter_progress = cursor.getFloat(chapter_progress_index);

                        downloadInfo =
                                new OnlineBookInfo(userId, typeCode, bookName, neeNewTime, updateDate, bookUrl, readTime,
                                        srcUrl, str_viewposition, isRead, progress_f, author, str_need_new,
                                        str_current_chapter, str_read_time, str_access_time, str_book_download_info,
                                        str_last_cid, str_last_cname, str_attachment, str_bookfree, str_wap, str_uid,
                                        str_operate_status, long_operate_time, current_cid, chapter_progress);
                    }
                    downloads.add(downloadInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppHelper.debugMode) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return downloads;
    }

    /**
     * Returns the account's rows of booktype 1, or null when the query fails; getBookMap and
     * getAllRecords read it and close it.
     */
    public final Cursor queryOnlineBooks() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from searchboxdownload where " + booktype.name() + " = ?"
                    + buildUserFilter(), new String[] { String.valueOf(1) });
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }
        return cursor;
    }

    /**
     * Stamps bookreadtime with the current time on the caller's thread, for every row of this gid
     * whatever its booktype or uid, since the selection has no account filter. queryRecentBooks
     * and queryLatestRecord order by this column.
     */
    public void updateReadTime(long mGid) {
        dirty = true;
        SQLiteDatabase db3 = dbHelper2.getWritableDatabase();
        String whereClause = gid.name() + "=? ";
        String[] whereCondition = new String[] { String.valueOf(mGid) };
        ContentValues values = new ContentValues();
        values.put(bookreadtime.name(), System.currentTimeMillis());
        // The row count is not checked, and exceptions reach the caller.
        db3.update("searchboxdownload", values, whereClause, whereCondition);
    }

    /**
     * Returns the account's row of booktype 0 or 1 that carries this provider download id, or null
     * when the query fails; the caller closes it. The extra download_id >=0 test means a negative
     * id, such as the -1 insertRecord writes, never matches.
     */
    public final Cursor queryByDownloadId(long id) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            Cursor cursor = db.query("searchboxdownload", null,
                    download_id.name() + " = ? AND " + download_id.name() + " >=0" + "  AND (" +
                            booktype.name() + " = " + 1
                            + " OR " + booktype.name() + " = " + 0 + ")" + buildUserFilter(),
                    new String[] { String.valueOf(id) }, null, null, null);

            db.setTransactionSuccessful();
            // Returning inside the try still runs the finally, so the transaction ends before the
            // caller reads the cursor.
            return cursor;
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }
        return null;
    }

    /**
     * Returns the account's rows whose gid is above 0 or below -1, so gids 0 and -1 are left out
     * while -2 is kept; null when the query fails, and the caller closes the cursor.
     */
    public Cursor queryValidGidRows(){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            cursor =
                    db.rawQuery("select * from searchboxdownload where (" + gid.name() + " > 0"+
                            " or " + gid.name() + " < -1)" + buildUserFilter(), null);
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }
        return cursor;
    }

    /**
     * Same selection as queryAllBooks, returned as a list, so rows with an empty or NULL txtid are
     * left out.
     */
    public List<AbstractReaderData> queryBooksWithTxtId() {
        final String selection = txtid.name() + " != ? ";
        final String[] args = new String[]{
                ""
        };
        return this.queryBooks(selection, args);
    }

    /**
     * Removes provider tasks and, when asked, their files, like deleteBooks, but queues no cleanup
     * of the local table and tolerates a null cursor from the provider query. dirty is raised even
     * for empty input.
     */
    public void deleteDownloads(boolean deleteFiles, long... ids) {
        dirty = true;
        Cursor cursor = null;
        if (ids == null || ids.length == 0) {
            NovelUtils.closeCursor(null);
            return;
        }
        try {
            List<String> paths = new ArrayList<String>();
            if (deleteFiles) {
                // collect the local file paths of the rows before they are removed
                StringBuilder selection = new StringBuilder();
                selection.append("(");
                for (int i = 0; i < ids.length; i++) {
                    if (i > 0) {
                        selection.append("OR ");
                    }
                    selection.append("_id");
                    selection.append(" = ? ");
                }
                selection.append(")");
                String[] args = new String[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    args[i] = Long.toString(ids[i]);
                }
                cursor = AppHelper.getAppContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
                        new String[] { "_data" }, selection.toString(), args, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        paths.add(cursor.getString(cursor.getInt(cursor.getColumnIndex("_data"))));
                        cursor.moveToNext();
                    }
                }
            }
            // The paths were collected above, before the tasks are removed.
            cache.removeTasks(ids);
            if (deleteFiles) {
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }
    }

    /**
     * An empty selection uses userWhereClause() instead of selection plus buildUserFilter(),
     * and args are passed either way. Returns null if the query throws.
     */
    public final Cursor queryCursor(String selection, String[] args) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            // A non-empty selection must be a whole condition, since buildUserFilter() starts with
            // AND: "txtid != ? " becomes txtid != ?  AND (uid = ... OR uid = 'anonymous'). The
            // caller closes the returned cursor.
            String where = TextUtils.isEmpty(selection) ? userWhereClause() : selection + buildUserFilter();
            cursor = db.query("searchboxdownload", null, where, args, null, null, null);
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }
        return cursor;
    }

    public final String nullToEmpty(String value) {
        // null and "" both give ""; anything else comes back unchanged.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Applies the sync's adds, deletes and updates in one ShelfBatchTask when at least one list is
     * non-empty; && binds tighter than ||, so each list is tested for null before isEmpty. dirty
     * is raised even when nothing runs.
     */
    public void updateShelfBooks(List<OnlineBookInfo> addBookList,
                                 List<Long> deleBookList,
                                 List<OnlineBookInfo> updateBookList) {
        dirty = true;
        if (addBookList != null && !addBookList.isEmpty()
                || deleBookList != null && !deleBookList.isEmpty()
                || updateBookList != null && !updateBookList.isEmpty()) {
            // Written on the caller's thread: the sync asks the shelf to read its rows right after this.
            new DbOperationRunnable(this, new ShelfBatchTask(this, addBookList, deleBookList, updateBookList), null).run();
        }
    }

    /**
     * Reads a whole table through dbHelper, which the constructor leaves null, so the result is
     * null unless that field is set. The name goes into the SQL as it is, so it has to be a real
     * table name; an SQLException also yields null, and the caller closes a returned cursor.
     */
    public Cursor queryTableRaw(String tableName) {
        if(TextUtils.isEmpty(tableName)) {
            return null;
        }

        Cursor cursor = null;
        try {
            if (dbHelper != null) {
                final String sql = "select * from " + tableName;
                cursor = dbHelper.getReadableDatabase().rawQuery(sql, null);
            }
        } catch (SQLException e) {
            //ignore
        }

        return cursor;
    }

    /**
     * Finds the most recently read book of exactly the current uid: unlike buildUserFilter() it
     * neither swaps the anonymous id for the cloud uid nor includes anonymous rows, and rows with
     * bookreadtime 0 are skipped. Returns null when nothing matches or the query fails. No
     * transaction is opened, and only SQLException is caught.
     */
    public HistoryRecord queryLatestRecord() {
        HistoryRecord result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper2.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload" +
                    " where " + DownloadColumns.uid.name() + " = ? and " + DownloadColumns.bookreadtime.name() + " != 0" +
                    " order by " + DownloadColumns.bookreadtime.name() + " desc limit 1", new String[]{NovelUtility.getUid()});
            if (cursor != null && cursor.moveToFirst()) {
                result = new HistoryRecord();
                result.setGid(cursor.getLong(cursor.getColumnIndex(DownloadColumns.gid.name())));
                result.setProgress(cursor.getFloat(cursor.getColumnIndex(DownloadColumns.viewprogress.name())));
                result.setChapterName(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name())));
                result.setAuthor(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookauthor.name())));
                result.setName(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookname.name())));
                result.setImage(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcoverurl.name())));
                result.setChapterId(cursor.getString(cursor.getColumnIndex(DownloadColumns.currentcid.name())));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Queues BookRemoveOperation for the book with NoOpCallback as callback and returns at once.
     */
    public void insert(final OnlineBookInfo onlineBookInfo) {
        dirty = true;
        runDbTask(new BookRemoveOperation(this, onlineBookInfo), new NoOpCallback(this));
    }

    /**
     * First of the account's rows with this txt id, as DownloadBookInfo or OnlineBookInfo by
     * booktype; null when there is none.
     */
    public AbstractReaderData findByTxtId(String txtId) {
        List<AbstractReaderData> onlineBookInfoList = queryBooks(DownloadColumns.txtid.name() + " = ? ", new String[]{txtId});
        return (onlineBookInfoList.size() > 0 ? onlineBookInfoList.get(0) : null);
    }

    /**
     * Queues SearchBoxDeleteOperation for the account's rows with this txt id, any booktype; a
     * null id is bound as the text null through String.valueOf.
     */
    public void removeByTxtId(String txtId) {
        dirty = true;
        StringBuilder where = new StringBuilder();
        String sqlWhere =TextHelper.appendEnumName(DownloadColumns.txtid,where,"=? ").append(buildUserFilter()).toString();
        String[] sqlWhereArgs = new String[]{String.valueOf(txtId)};
        runDbTask(new SearchBoxDeleteOperation(this, sqlWhere, sqlWhereArgs), null);
    }

    /**
     * Returns the account's rows of this gid, any booktype, or null when the query fails; the
     * caller closes the cursor. Before the new cursor is added to openCursors, closed entries are
     * pruned, so a cursor its caller has closed stays listed until the next call.
     */
    public Cursor queryByGid(long gid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            cursor = db.query("searchboxdownload", null, DownloadColumns.gid.name() + " = ?" + buildUserFilter(), new String[]{String.valueOf(gid)}, null, null, null);
            // The list is locked around both the pruning and the add, so concurrent callers do not
            // modify it at once.
            synchronized (openCursors) {
                for (Iterator<Cursor> it = openCursors.iterator(); it.hasNext(); ) {
                    Cursor open = it.next();
                    // Removal goes through the iterator, which is what allows dropping entries
                    // while looping.
                    if (open == null || open.isClosed()) {
                        it.remove();
                    }
                }
                openCursors.add(cursor);
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(db != null) db.endTransaction();
        }
        return cursor;
    }

    /**
     * Queues UpdateBookProgressTask with the name, author, cover, progress and chapter id for the
     * account's row of this gid whose booktype is 2, and returns before the row changes.
     */
    public void updateDownload(int booktype,String bookname,String bookauthor,String bookcoverurl,
                               long gid, float viewprogress, String currentcid) {

        dirty = true;
        StringBuilder selection = new StringBuilder();
        // The pieces give booktype = 2 AND gid=? ahead of the account filter.
        StringBuilder typeSelection = TextHelper.appendEnumNameAndInt(DownloadColumns.booktype,selection,  " = ", 2," AND ");
        String sqlWhere =TextHelper.appendEnumName(DownloadColumns.gid,typeSelection,"=? ").append(buildUserFilter()).toString();
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        runDbTask(new UpdateBookProgressTask(this,bookname,bookauthor,bookcoverurl,viewprogress,currentcid,sqlWhere,selectionArgs), null);
    }

    /**
     * Looks up the _data path of one provider download by id; null when there is no row, no path
     * or the query fails.
     */
    public synchronized String getFilePathById(String id) {
        String filePath = null;
        String[] args = new String[]{ id };
        Cursor cursor = null;
        try {
            cursor = AppHelper.getAppContext().getContentResolver().query(DownloadsContract.CONTENT_URI, new String[]{"_data"}, "_id= ?", args, null);
            if (cursor != null && cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex("_data"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return filePath;
    }

    /**
     * Sets bookneednew on the caller's thread for the account's rows of this gid, any booktype;
     * any exception is printed and swallowed.
     */
    public void updateNeedNew(long gid, int needNew) {
        try {
            dirty = true;
            String where = DownloadColumns.gid.name() + "=? " + buildUserFilter();
            String[] args = new String[] {String.valueOf(gid)};
            SQLiteDatabase db = dbHelper2.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookneednew.name(), needNew);
            db.update("searchboxdownload", values, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the account's rows of this gid with booktype 1 or 2, without a transaction; the
     * caller closes it. Any exception gives null, and only an SQLException is printed.
     */
    public Cursor queryBooksByGid(long gid) {
        try {
            SQLiteDatabase db = dbHelper2.getReadableDatabase();
            return db.rawQuery("select * from searchboxdownload" +
                    " where " + DownloadColumns.gid.name() + " = ?" +
                    " and " + DownloadColumns.booktype.name() + " in (" + 1 + "," + 2 + ")" + buildUserFilter(),
                    new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads extra_info from the first stored row of this gid through queryByGid; "" when there is
     * no row or reading fails, and null when the column holds NULL.
     */
    public synchronized String getExtraInfo(long gid) {
        String extraInfo = "";
        Cursor cursor = null;
        try {
            cursor = queryByGid(gid);
            if (cursor != null && cursor.moveToFirst()) {
                extraInfo = cursor.getString(cursor.getColumnIndex("extra_info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This closes the cursor; a later queryByGid drops it from openCursors.
            NovelUtils.closeCursor(cursor);
        }
        return extraInfo;
    }

    /**
     * Raises this gid's rows whose booktype is negative by 100, on the caller's thread: booktype
     * -1 becomes 99, which findBookDownload with realTime, requiring 0 or more, then accepts. A
     * null gid makes the test gid = null, which matches no row in SQL.
     */
    public void bumpBookType(final Long gid) {
        dirty = true;
        try {
            SQLiteDatabase db = dbHelper2.getWritableDatabase();
            db.execSQL("UPDATE searchboxdownload SET " + DownloadColumns.booktype +" = "
                    +DownloadColumns.booktype+" + "+ 100
                    +" WHERE " + DownloadColumns.booktype+" < 0 AND "
                    + DownloadColumns.gid+" = "+gid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the account's rows of booktype 0, 1 and 2, or null when the query fails;
     * listCloudSyncBooks and listAllBooks read and close it. The start time is logged under
     * NovelCloudSync.
     */
    public final Cursor queryForCloudSync() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            NovelLog.logDebug("NovelCloudSync","start query postdata for cloud sync: " + System.currentTimeMillis());
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.booktype.name() + " in ( " + 0 + "," + 1 + "," + 2 + ")" + buildUserFilter(),
                    null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(db != null) db.endTransaction();
        }
        return cursor;
    }
}
