package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction;

/**
 * Deletes the rows of one table that the SelectionBuilder's condition matches; succeeds only when
 * a row was deleted.
 */
public class DeleteOperation extends SqliteTransaction {
    public final SelectionBuilder op;
    public final String tableName;

    public DeleteOperation(DbCursorControl query, String table, SelectionBuilder operation) {
        this.tableName = table;
        this.op = operation;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase database) {
        try {
            return database.delete(tableName, op.selection.toString(), op.getSelectionArgs()) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
