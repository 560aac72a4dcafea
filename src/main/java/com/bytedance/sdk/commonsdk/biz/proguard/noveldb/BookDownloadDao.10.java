package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

/**
 * Data-access object for the download and bookshelf records, used through the single instance from
 * getInstance.
 */
public class BookDownloadDao {
   
    public DownloadTaskStore cache;
    public SQLiteOpenHelper dbHelper;
    public SQLiteOpenHelper dbHelper2;
    public static final String[] DOWNLOAD_COLUMNS = new String[]{"_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};
    public List<Cursor> openCursors = new ArrayList<>();
    /**
     * Set by the methods that queue changes to the download records.
     */
    public boolean dirty = false;
    public static BookDownloadDao instance;

    /**
     * Turns ids into strings for use as SQL selection arguments, keeping their order; an empty
     * input gives an empty array.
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
        dao.saveRecord(database, info);
    }

    public static ContentValues accessToContentValues(BookDownloadDao dao, AbstractReaderData data) {
        return dao.toContentValues(data);
    }

    /**
     * Lazily creates the shared instance; the second null check under the class lock stops two
     * threads from both creating one.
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
        return dao.dbHelper2;
    }

    public static ContentValues accessBookContentValues(BookDownloadDao dao, OnlineBookInfo info) {
        return dao.toBookContentValues(info);
    }

    public static void accessUpdateRecord(BookDownloadDao dao, SQLiteDatabase database, OnlineBookInfo info) {
        dao.updateRecord(database, info);
    }


    /**
     * Queues a progress update for the row whose booktype is 1 and whose gid equals downloadGid.
     * The gid is bound as a selection argument, not concatenated, and the write runs through
     * runDbTask with no completion task.
     */
    public void updateDownloadProgress(int txtProgress, String extraInfo, String chapterProgress, String currentChapterNumber, long downloadGid, int currentBytes, float totalBytes, String startTime) {
        this.dirty = true;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder = TextHelper.appendCondition(DownloadColumns.booktype, stringbuilder, " = ", 1, " AND ");
        stringbuilder = TextHelper.appendColumn(DownloadColumns.gid, stringbuilder, "=? ");
        String[] astring = new String[]{String.valueOf(downloadGid)};
        String s = TextHelper.buildWhereClause(this, stringbuilder);
        UpdateReadProgressOp updatereadprogressop = new UpdateReadProgressOp(this, extraInfo, chapterProgress, currentChapterNumber, totalBytes, startTime, downloadGid, s, astring);
        this.runDbTask(updatereadprogressop, null);
    }

    public void insertRecordAsync(OnlineBookInfo downloadData) {
        SaveBookOp saveBookOp = new SaveBookOp(this, downloadData);
        // NoopTask is passed as the completion step of the save.
        this.runDbTask(saveBookOp, new NoopTask(this));
    }


    /**
     * Returns the extra_info of the download row whose _id equals str. It returns null when there
     * is no such row or when the query throws, and the cursor is closed on every path.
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
        this.dirty = true;
        DeleteByKeyOp delete = new DeleteByKeyOp(BookDownloadDao.this, online, 1);
        this.runDbTask(delete, null);
    }

    /**
     * Returns rows with booktype 0, 1, 4 or 5 and a positive gid, or null if the query throws
     * SQLException. The caller owns the returned cursor and must close it.
     */
    public Cursor queryActiveDownloads() {
        SQLiteDatabase readableDatabase = null;
        Cursor rawQuery = null;
        try {
            readableDatabase = this.dbHelper2.getReadableDatabase();
            readableDatabase.beginTransaction();
            StringBuilder stringBuilder = new StringBuilder();
            // The result of getStatusFilter is appended straight after "gid > 0", so it must be
            // empty or begin with its own connective such as " AND ".
            rawQuery = readableDatabase.rawQuery(stringBuilder.append("select * from searchboxdownload where ")
                    .append(DownloadColumns.booktype.name()).append(" in ( ").append(0).append(",").append(1)
                    .append(",").append(4).append(",").append(5).append(") AND ")
                    .append(DownloadColumns.gid.name()).append(" > 0").append(getStatusFilter()).toString(),
                    null);
            readableDatabase.setTransactionSuccessful();
        } catch (SQLException query) {
            query.printStackTrace();
        } finally {
            // endTransaction runs even after a failure; without setTransactionSuccessful it rolls
            // back, which for this read-only query changes nothing.
            if (readableDatabase != null) {
                readableDatabase.endTransaction();
            }
        }
        return rawQuery;
    }

    /**
     * Returns the first record with this gid, or null if none matches.
     */
    public AbstractReaderData getRecordByGid(String str) {
        List<AbstractReaderData> queryCursor = queryCursor(DownloadColumns.gid.name() + " = ? ", new String[]{str});
        return queryCursor.size() > 0 ? queryCursor.get(0) : null;
    }

    public ArrayList<OnlineBookInfo> getAllRecords() {
        ArrayList<OnlineBookInfo> arrayList = new ArrayList<>();
        Cursor queryBookTypeOne = queryBookTypeOne();
        try {
            // The count check guarantees a first row, so the do-while below may read before
            // calling moveToNext.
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
                // This column is looked up by literal name, not through DownloadColumns.
                int columnIndex23 = queryBookTypeOne.getColumnIndex("extra1");
                int columnIndex24 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int columnIndex25 = queryBookTypeOne.getColumnIndex(DownloadColumns.bookauthor.name());
                queryBookTypeOne.moveToFirst();
                do {
                    // The arguments follow the OnlineBookInfo constructor's parameter order.
                    // Reordering any index or getter here silently swaps fields.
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
     * Builds "gid=? AND (booktype = 1 OR booktype = 2)". The parentheses keep the OR limited to
     * booktype. j2 is bound as the gid, and the work queued is an UpdateAccessTimeOp carrying j.
     */
    public void deleteRecordsByGid(long j, long j2) {
        this.dirty = true;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder = TextHelper.appendColumn(DownloadColumns.gid, stringBuilder, "=? AND (");
        String buildWhereClause = TextHelper.buildWhereClause(this, TextHelper.appendCondition(DownloadColumns.booktype, TextHelper.appendCondition(DownloadColumns.booktype, stringBuilder, " = ", 1, " OR "), " = ", 2, ")"));
        UpdateAccessTimeOp updateAccessTimeOp = new UpdateAccessTimeOp(this, j, buildWhereClause, new String[]{String.valueOf(j2)});
        this.runDbTask(updateAccessTimeOp, null);
    }

}
