package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.BuildConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.download.db.DownloadColumns;

/**
 * Reads and deletes rows of the searchboxdownload table through dbHelper2. Every read catches its
 * errors and returns what it has collected, possibly an empty collection, never null.
 */
public class BookDownloadDao {

    // Set once rows have been deleted.
    public boolean dirty = false;
    /**
     * Must be assigned before any read. A null helper throws a NullPointerException at
     * getReadableDatabase, which the SQLException handlers do not catch.
     */
    public SQLiteOpenHelper dbHelper2;

    /**
     * 获取下载链接无效的书籍id。
     */
    public Set<Long> getInvalidDownloadIds() {
        Set<Long> glist = new HashSet<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = this.dbHelper2.getReadableDatabase();
            // The transaction wraps only the creation of the cursor. Rows are read after
            // endTransaction, in the block below.
            sqLiteDatabase.beginTransaction();
            //查询下载链接无效的下载id
            String query = "select " + DownloadColumns.gid.name() + " from " + "searchboxdownload" +
                    " where " + DownloadColumns.booktype.name() + " = ? and " + DownloadColumns.download_id.name() + " < 0" + extraWhereClause() + "";
            // Only rows with booktype 1 and a negative download_id match. Rows with download_id 0
            // fall into neither this set nor getDownloadedBookArray.
            cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(1)});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException sQLException) {
            // The cursor stays null here, so the method returns an empty set.
            sQLException.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        try {
            // The do-while reads a row before it calls moveToNext, so an empty cursor must be
            // skipped here or getLong would throw.
            if ((null != cursor) && (cursor.getCount() > 0)) {
                // If the column is absent, getColumnIndex gives -1 and getLong throws. The catch
                // below then returns the ids added so far.
                int gid = cursor.getColumnIndex(DownloadColumns.gid.name());
                cursor.moveToFirst();
                do {
                    long bookGid = cursor.getLong(gid);
                    glist.add(bookGid);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeSafely(cursor);
        }
        return glist;
    }

    /**
     * Maps gid to book for the rows from queryBookTypeOne. When a gid repeats, the later row
     * replaces the earlier one.
     */
    public Map<Long, OnlineBookInfo> getBookMap() {
        Map<Long, OnlineBookInfo> mBookMap = new HashMap<>();
        Cursor cursor = queryBookTypeOne();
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

                // A failure in any of these columns or on any row ends the loop, but entries
                // already put stay in the map.
                try {
                    int autobuy = cursor.getColumnIndex(DownloadColumns.autobuy.name());
                    int uid = cursor.getColumnIndex(DownloadColumns.uid.name());
                    int operatestatus = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                    int operatetime = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                    int currentcid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                    int chapterprogress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                    int viewprogress = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                    int contenttype = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                    // This column name is a literal string rather than a DownloadColumns entry.
                    int extra1 = cursor.getColumnIndex("extra1");
                    int bookcurrentchapter = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                    int bookauthor = cursor.getColumnIndex(DownloadColumns.bookauthor.name());

                    cursor.moveToFirst();
                    do {
                        // Arguments are positional and must follow the constructor's parameter
                        // order. Swapping two String or long columns still compiles but fills the
                        // wrong fields.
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
            NovelUtils.closeSafely(cursor);
        }
        return mBookMap;
    }

    /**
     * Deletes every row whose gid is in bookIds, with one bound placeholder per id.
     */
    public void deleteByGids(final long... bookIds) {
        // Set before the empty check, so it becomes true even when nothing is deleted.
        dirty = true;
        if (null == bookIds || bookIds.length == 0) return;
        StringBuilder whereClause = new StringBuilder();
        StringBuilder sqlTable = new StringBuilder();
        sqlTable.append("(");
        // For two ids this builds "((gid = ? )OR (gid = ? ))". The ")" before "OR" separates the
        // tokens, so no leading space is needed.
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

        if (BuildConfig.DEBUG) {
            Log.d("NovelSqlOperator", LogUtils.newBuilder("getWhereClauseForgIds ").append(sqlTable.toString()).toString());
        }

        // whereClause starts empty, so the clause passed on begins with the parenthesised OR list.
        String finalWhereWhereClause = LogUtils.builderToString(this, whereClause.append(sqlTable.toString()));
        // One value is bound per "?", so the length of this array must match the number of
        // placeholders built above.
        String[] optionValues = toStringArray(bookIds);
        runDbTask(new DeleteDownloadOp(this, finalWhereWhereClause, optionValues), null);
    }

    /**
     * Returns books with booktype 1 and a positive download_id, keyed by gid. A repeated gid keeps
     * the last row.
     */
    public LongSparseArray<OnlineBookInfo> getDownloadedBookArray() {
        LongSparseArray<OnlineBookInfo> glist = new LongSparseArray<>();
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = this.dbHelper2.getReadableDatabase();
            // As in getInvalidDownloadIds, rows are read only after this transaction has ended.
            sqLiteDatabase.beginTransaction();
            //查询下载成功的书籍
            String querySql = "select * from searchboxdownload where " +
                    DownloadColumns.booktype.name() + " = ? and " + DownloadColumns.download_id.name() + " > 0" + extraWhereClause() + "";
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
                    // Unlike getBookMap, this does not read autobuy, contenttype, extra1 or
                    // bookauthor, so those fields are not set here.
                    OnlineBookInfo downloadInfo = new OnlineBookInfo();
                    downloadInfo.gid = cursor.getLong(gid);
                    downloadInfo.bookName = cursor.getString(bookname);
                    downloadInfo.bookNeedNewTime = cursor.getLong(bookneednewtime);
                    downloadInfo.bookNewChapter = cursor.getString(booknewchapter);
                    downloadInfo.bookCoverUrl = cursor.getString(bookcoverurl);
                    downloadInfo.bookUpdateTime = cursor.getLong(bookupdatetime);
                    downloadInfo.viewPosition = cursor.getString(viewposition);
                    downloadInfo.bookSrc = cursor.getString(booksrc);
                    downloadInfo.bookReadTime = cursor.getLong(bookreadtime);
                    downloadInfo.bookAccessTime = cursor.getLong(bookaccesstime);
                    downloadInfo.bookNeedNew = cursor.getInt(bookneednew);
                    downloadInfo.bookType = cursor.getInt(booktype);
                    downloadInfo.bookCurrentChapter = cursor.getString(bookcurrentchapter);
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
            // A failed read returns the entries put before the failure.
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeSafely(cursor);
        }

        return glist;
    }

    /**
     * Returns "" when no book is found for gId or its status flag is "1". A null flag is not equal
     * to "1", so it still proceeds to the lookup.
     */
    public String getBookUrl(long gId) {
        String url = "";
        OnlineBookInfo downloadInfo = findById(gId);
        if (downloadInfo != null && (!TextUtils.equals(downloadInfo.getStatusFlag(), "1"))) {
            url = NovelUtility.getAccountStatus(BuildConfig.getAppContext(), downloadInfo.subtitle);
        }
        return url;
    }

}
