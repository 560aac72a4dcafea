/*
 * Sets the access time and resets is_read to 0 on the searchboxdownload rows matched by a
 * caller-supplied where clause and arguments, inside a database transaction. Exceptions are
 * printed and true is returned anyway.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.download.db.DownloadColumns;

public class UpdateAccessTimeOp extends SqliteTransaction {

    public final long accessTime;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateAccessTimeOp(
            BookDownloadDao bookDownloadDao,
            long time,
            String column,
            String[] condition) {
        this.accessTime = time;
        // The clause and args go straight to SQLiteDatabase.update, so each ? in the clause needs
        // one matching entry in whereArgs; a null clause updates every row.
        this.whereClause = column;
        this.whereArgs = condition;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookaccesstime.name(), Long.valueOf(accessTime));
            values.put(DownloadColumns.is_read.name(), Integer.valueOf(0));
            db.update("searchboxdownload", values, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
