package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.io.CloseUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import java.util.ArrayList;
import java.util.List;

// 简单搜索框书籍下载数据库
public class BookDownloadDao {
    // Cursors handed out by queryByGid, kept so they can be tracked after the transaction ends
    public List<Cursor> openCursors = new ArrayList<>();
    public boolean dirty = false;
    public SQLiteOpenHelper dbHelper2;

    /**
     * Returns the current user's most recently read book, or null when no row has a nonzero read
     * time or the query fails.
     */
    public HistoryRecord queryLatestRecord() {
        HistoryRecord result = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper2.getReadableDatabase();
            cursor = db.rawQuery("select * from searchboxdownload" +
                    " where " + DownloadColumns.uid.name() + " = ? and " + DownloadColumns.bookreadtime.name() + " != 0" +
                    " order by " + DownloadColumns.bookreadtime.name() + " desc limit 1", new String[]{NovelUtility.currentUserId()});
            if (cursor != null && cursor.moveToFirst()) {
                result = new HistoryRecord();
                result.setGid(cursor.getLong(cursor.getColumnIndex(DownloadColumns.gid.name())));
                result.setViewProgress(cursor.getFloat(cursor.getColumnIndex(DownloadColumns.viewprogress.name())));
                result.setBookCurrentChapter(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name())));
                result.setBookAuthor(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookauthor.name())));
                result.setBookName(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookname.name())));
                result.setBookCoverUrl(cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcoverurl.name())));
                result.setCurrentCid(cursor.getString(cursor.getColumnIndex(DownloadColumns.currentcid.name())));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return result;
    }

    public void insert(final OnlineBookInfo onlineBookInfo) {
        // The flag is set before the task is queued, so it stays true even if the write later
        // fails.
        dirty = true;
        runDbTask(new BookRemoveOperation(this, onlineBookInfo), new NoOpCallback(this));
    }

    public AbstractReaderData findByTxtId(String txtId) {
        List<AbstractReaderData> onlineBookInfoList = queryRecords(DownloadColumns.txtid.name() + " = ? ", new String[]{txtId});
        // Only the first match is used; an empty result gives null.
        return (onlineBookInfoList.size() > 0 ? onlineBookInfoList.get(0) : null);
    }

    public void removeByTxtId(String txtId) {
        dirty = true;
        StringBuilder where = new StringBuilder();
        String sqlWhere =TextHelper.buildSelection(this,TextHelper.buildColumnCondition(DownloadColumns.txtid,where,"=? "));
        // String.valueOf turns a null id into the text "null", which is then matched literally.
        String[] sqlWhereArgs = new String[]{String.valueOf(txtId)};
        runDbTask(new SearchBoxDeleteOperation(this, sqlWhere, sqlWhereArgs), null);
    }

    /**
     * The returned cursor outlives the transaction and stays open; the caller must close it.
     * Returns null if the query throws.
     */
    public Cursor queryByGid(long gid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            cursor = db.query("searchboxdownload", null, DownloadColumns.gid.name() + " = ?" + userFilterClause(), new String[]{String.valueOf(gid)}, null, null, null);
            openCursors.add(cursor);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if(db != null) db.endTransaction();
        }
        return cursor;
    }

    public void updateDownload(int booktype,String bookname,String bookauthor,String bookcoverurl,
                               long gid, float viewprogress, String currentcid) {

        dirty = true;
        StringBuilder selection = new StringBuilder();
        StringBuilder typeSelection = TextHelper.appendColumnValue(DownloadColumns.booktype,selection,  " = ", 2," AND ");
        String sqlWhere =TextHelper.buildSelection(this,TextHelper.buildColumnCondition(DownloadColumns.gid,typeSelection,"=? "));
        String[] selectionArgs = new String[]{String.valueOf(gid)};
        runDbTask(new UpdateBookProgressTask(this,bookname,bookauthor,bookcoverurl,viewprogress,currentcid,sqlWhere,selectionArgs), null);
    }

    /**
     * Returns null when no download row has this id or when any exception occurs.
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
            CloseUtils.closeQuietly(cursor);
        }
        return filePath;
    }

    public void updateNeedNew(long gid, int needNew) {
        try {
            dirty = true;
            // Only the gid is bound, so the appended user clause must add no placeholders.
            String where = DownloadColumns.gid.name() + "=? " + userFilterClause();
            String[] args = new String[] {String.valueOf(gid)};
            SQLiteDatabase db = dbHelper2.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookneednew.name(), needNew);
            // Errors are logged and swallowed, so callers get no signal that nothing was updated.
            db.update("searchboxdownload", values, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only book types 1 and 2 match. Any exception gives null; otherwise the caller owns and must
     * close the cursor.
     */
    public Cursor queryBooksByGid(long gid) {
        try {
            SQLiteDatabase db = dbHelper2.getReadableDatabase();
            return db.rawQuery("select * from searchboxdownload" +
                    " where " + DownloadColumns.gid.name() + " = ?" +
                    " and " + DownloadColumns.booktype.name() + " in (" + 1 + "," + 2 + ")" + userFilterClause(),
                    new String[]{String.valueOf(gid)});
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return null;
    }

    public synchronized String getExtraInfo(long gid) {
        // Gives an empty string when no row matches or the lookup fails, but a stored null is
        // returned as null.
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
            // This closes the cursor but leaves it in openCursors.
            CloseUtils.closeQuietly(cursor);
        }
        return extraInfo;
    }

    public void bumpBookType(final Long gid) {
        dirty = true;
        try {
            SQLiteDatabase db = dbHelper2.getWritableDatabase();
            // Adds 100 to a negative type, so -98 becomes 2, while -150 only becomes -50. A null
            // gid becomes the text "null", and "= null" matches no row.
            db.execSQL("UPDATE searchboxdownload SET " + DownloadColumns.booktype +" = "
                    +DownloadColumns.booktype+" + "+ 100
                    +" WHERE " + DownloadColumns.booktype+" < 0 AND "
                    + DownloadColumns.gid+" = "+gid);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers book types 0, 1 and 2 for the current user filter. The caller must close the cursor,
     * which is null if the query throws.
     */
    public final Cursor queryForCloudSync() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            NovelLog.logDebug("NovelCloudSync","start query postdata for cloud sync: " + System.currentTimeMillis());
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.booktype.name() + " in ( " + 0 + "," + 1 + "," + 2 + ")" + userFilterClause(),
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
