/*
 * Copies every row of the new_tip_alert table, read raw through the BookDownloadDao singleton,
 * into the new_tip_alert table of the given database within one transaction, logging any exception
 * instead of throwing it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class NewTipCopyTask implements Runnable {
    public final SQLiteDatabase db;

    public NewTipCopyTask(final NovelDbHelper helper, final SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void run() {
        BookDownloadDao mDownloadDao = BookDownloadDao.getInstance();
        Cursor cursor = mDownloadDao.queryTableRaw("new_tip_alert");
        // Tracks whether beginTransaction ran, so endTransaction is called only for an open
        // transaction; a null cursor skips the copy and leaves this false.
        boolean began = false;
        try {
            if (cursor != null) {
                db.beginTransaction();
                began = true;
                System.currentTimeMillis();
                // Column indexes are looked up once, before the loop, rather than for every row.
                int _id_index = cursor.getColumnIndex("_id");
                int key_index = cursor.getColumnIndex("new_tip_alert_key");
                int stamp_index = cursor.getColumnIndex("new_tip_alert_stamp");
                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    values.put("_id", cursor.getInt(_id_index));
                    values.put("new_tip_alert_key", cursor.getString(key_index));
                    values.put("new_tip_alert_stamp", cursor.getLong(stamp_index));
                    // insert reports a failed row, such as a duplicate _id, by returning -1
                    // instead of throwing, so one bad row does not stop the loop.
                    db.insert("new_tip_alert", null, values);
                }
                // If an exception skips this call, endTransaction rolls back every row inserted so
                // far.
                db.setTransactionSuccessful();
                System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (began) {
                    db.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // The cursor is closed whether or not the copy succeeded.
            NovelUtils.closeCursor(cursor);
        }
    }
}
