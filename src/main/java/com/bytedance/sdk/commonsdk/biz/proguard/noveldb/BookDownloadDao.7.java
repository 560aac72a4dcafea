package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.DebugConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import java.util.ArrayList;

import app.download.db.DownloadColumns;

/**
 * Reads and writes rows of the searchboxdownload table through dbHelper2; each select ends with
 * getTailClause().
 */
public class BookDownloadDao {
    public DownloadTaskStore cache;
    public boolean dirty = false;
    public SQLiteOpenHelper dbHelper2;

    /**
     * Writes through the caller's database, so it runs inside whatever transaction the caller
     * holds.
     */
    public final void updateBookProgress(SQLiteDatabase db, OnlineBookInfo newEntry) {
        // Matches rows by gid only; every row sharing that gid gets the same values.
        String where = TextHelper.buildWhere(this, TextHelper.appendCondition(DownloadColumns.gid, new StringBuilder(), "=? "));
        String[] whereArgs = new String[]{String.valueOf(newEntry.gid)};
        ContentValues values = this.toContentValues(newEntry);
        // The gap is written only when both times are positive; otherwise it is left out of this
        // update.
        if(newEntry.updateTime > 0 && newEntry.responseTime > 0) {
            // Stores the absolute gap, so the order of the two times does not matter: responseTime
            // 5000 and updateTime 3000 give 2000, and so would the reverse.
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(Math.abs(newEntry.responseTime - newEntry.updateTime)));
        }

        // Put after toContentValues, so this value replaces any currentChapter that call already
        // set.
        values.put(DownloadColumns.bookcurrentchapter.name(), newEntry.currentChapter);
        db.update("searchboxdownload", values, where, whereArgs);
    }

    // Queues an insert when no book of type 4 or 5 with this txt id is stored yet.
    public void insertIfMissing(OnlineBookInfo bookInfo) {
        // Set before the lookup, so it is marked even when no insert follows.
        this.dirty = true;
        String txtId = bookInfo.rawData;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.dbHelper2.getReadableDatabase();
            db.beginTransaction();
            // String.valueOf on a null txt id gives the text "null", so a missing rawData is
            // matched against that literal instead of SQL NULL.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.txtid.name() + " = ? and " + DownloadColumns.booktype.name() + " in (" + 4 + "," + 5 + ")" + this.getTailClause(), new String[]{String.valueOf(txtId)});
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
            // An existing match returns early; the finally block still closes the cursor.
            if(cursor != null && cursor.getCount() != 0) {
                return;
            }

            this.runDbTask(new BookInsertOp(this, bookInfo), null);
        }
        finally {
            NovelUtils.closeCursor(cursor);
        }
    }

    public void updateAutoBuy(long gid, String autoBuy) {
        this.dirty = true;
        OnlineBookInfo some = this.findById(gid);
        // An unknown gid leaves the table untouched, though dirty is already set.
        if(some == null) {
            return;
        }

        // Re-reads the row so the stored subtitle and chapterIndex can be passed back to
        // saveDownload with the new value.
        this.saveDownload(gid, some.subtitle, autoBuy, some.chapterIndex);
    }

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
                        // chapterCount comes from bookneednewtime here, the column
                        // updateBookProgress fills with the time gap; listBooksOfType reads
                        // chapterCount from bookneednew instead.
                        int chapterCount = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                        int extra = cursor.getColumnIndex("extra1");
                        // getCount() > 0 guarantees a first row, so the do-while reads at least
                        // one row without checking moveToFirst.
                        cursor.moveToFirst();
                        do {
                            OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
                            onlineBookInfo.gid = cursor.getLong(gid);
                            // chapterIndex carries the booktype column value, as in findById and
                            // listBooksOfType.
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
                    if(DebugConfig.DEBUG) {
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
     * Returns null when no row matches or any read fails, so callers must check for null.
     */
    public OnlineBookInfo findById(long gid) {
        Cursor cursor = null;

        try {
            cursor = this.queryCursorByGid(gid);
            // An empty result or a null cursor gives null; if several rows share the gid only the
            // first is read.
            if(cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            else {
                OnlineBookInfo bookInfo = new OnlineBookInfo();
                bookInfo.gid = cursor.getLong(cursor.getColumnIndex(DownloadColumns.gid.name()));
                bookInfo.progress = cursor.getFloat(cursor.getColumnIndex(DownloadColumns.viewprogress.name()));
                bookInfo.position = cursor.getString(cursor.getColumnIndex(DownloadColumns.viewposition.name()));
                bookInfo.currentChapter = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name()));
                bookInfo.chapterIndex = cursor.getInt(cursor.getColumnIndex(DownloadColumns.booktype.name()));
                bookInfo.downloadInfo = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name()));
                bookInfo.offlineUrl = cursor.getString(cursor.getColumnIndex(DownloadColumns.offlineurl.name()));
                bookInfo.category = cursor.getString(cursor.getColumnIndex(DownloadColumns.bookfree.name()));
                // subtitle comes from the autobuy column and category from bookfree, so these
                // fields keep their column meanings, not their names.
                bookInfo.subtitle = cursor.getString(cursor.getColumnIndex(DownloadColumns.autobuy.name()));
                // rawData holds the txtid column, the value insertIfMissing matches on.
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
        Cursor cursor = null;
        ArrayList<OnlineBookInfo> onlineBookInfos = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from " + "searchboxdownload" + " where " + DownloadColumns.booktype.name() + " = ?"  + getTailClause() , new String[]{String.valueOf(2)});
            db.setTransactionSuccessful();
        } catch (SQLException ex){
            ex.printStackTrace();
        } finally {
            if(db != null){
                db.endTransaction();
            }
        }
        // A null cursor from a failed query yields an empty list.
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
            if (DebugConfig.DEBUG) {
                ex.printStackTrace();
            }
        } catch (OutOfMemoryError out){
            System.gc();
        }finally {
            NovelUtils.closeCursor(cursor);
        }

        return onlineBookInfos;

    }
}
