/*
 * Moves shelf-group rows from the table BookDownloadDao exposes into the database passed to the
 * constructor, as a Runnable. The NovelDbHelper argument is accepted but not kept. The whole copy
 * commits or rolls back together, and the source cursor is closed whatever happens.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

public class NovelShelfGroupWriter implements Runnable {
    public final SQLiteDatabase database;

    public NovelShelfGroupWriter(NovelDbHelper sqliteHelper, SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }

    // Copies the novelshelfgroup rows returned by BookDownloadDao into this database in one transaction.
    @Override
    public void run() {
        Cursor queryTable = BookDownloadDao.getInstance().queryTableRaw("novelshelfgroup");
        // Tracks whether beginTransaction ran, so the finally block never ends a transaction that
        // was not begun; a null cursor means nothing to copy and no transaction.
        boolean began = false;
        try {
            if (queryTable != null) {
                this.database.beginTransaction();
                began = true;
                System.currentTimeMillis();
                // Column indexes are looked up once by name before the loop rather than for every
                // row.
                int group_id = queryTable.getColumnIndex("group_id");
                int uid = queryTable.getColumnIndex("uid");
                int gid_list = queryTable.getColumnIndex("gid_list");
                int group_name = queryTable.getColumnIndex("group_name");
                int group_desc = queryTable.getColumnIndex("group_desc");
                int create_time = queryTable.getColumnIndex("create_time");
                int edit_time = queryTable.getColumnIndex("edit_time");
                // moveToNext from the initial before-first position visits every row, starting at
                // the first.
                while (queryTable.moveToNext()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("group_id", queryTable.getString(group_id));
                    contentValues.put("uid", queryTable.getString(uid));
                    contentValues.put("gid_list", queryTable.getString(gid_list));
                    contentValues.put("group_name", queryTable.getString(group_name));
                    contentValues.put("group_desc", queryTable.getString(group_desc));
                    contentValues.put("create_time", queryTable.getLong(create_time));
                    contentValues.put("edit_time", queryTable.getLong(edit_time));
                    // insert returns -1 instead of throwing when a row is rejected, so that row is
                    // skipped and the rest still commit.
                    this.database.insert("novelshelfgroup", null, contentValues);
                }
                // Without this call endTransaction rolls everything back, which is what happens
                // when reading any row throws before here.
                this.database.setTransactionSuccessful();
                System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends the transaction only when one was begun; failures here are only printed.
            try {
                if (began) {
                    this.database.endTransaction();
                }
            } catch (Exception endError) {
                endError.printStackTrace();
            }
            NovelUtils.closeCursor(queryTable);
        }
    }
}
