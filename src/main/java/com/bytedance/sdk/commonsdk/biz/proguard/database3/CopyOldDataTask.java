package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;

/**
 * Copies the shelf rows of the old "searchboxdownload" table, column by column, into the newly
 * created database, in one transaction. Without an old database nothing is copied.
 */
public class CopyOldDataTask implements Runnable {
    public final SQLiteDatabase db;

    public CopyOldDataTask(NovelDbHelper helper, SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void run() {
        Cursor cursor = BookDownloadDao.getInstance().queryTableRaw("searchboxdownload");
        if (cursor == null) {
            return;
        }
        db.beginTransaction();
        try {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                db.insert("searchboxdownload", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            NovelUtils.closeCursor(cursor);
        }
    }
}
