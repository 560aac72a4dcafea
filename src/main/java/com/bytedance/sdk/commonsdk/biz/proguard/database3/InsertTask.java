/*
 * Transaction step that inserts one row of ContentValues into the named table.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction;

public class InsertTask extends SqliteTransaction {
    public final String tableName;
    public final ContentValues values;

    public InsertTask(DbCursorControl cursorControl, String tableName, ContentValues values) {
        this.tableName = tableName;
        this.values = values;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so any id of
        // 0 or more counts as success.
        return db.insert(tableName, null, values) > -1L;
    }
}
