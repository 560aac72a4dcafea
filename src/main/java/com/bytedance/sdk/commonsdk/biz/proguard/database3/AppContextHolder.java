/*
 * Deletes the rows of a table that match a selection built elsewhere, as one step run inside a
 * SQLite transaction; doInTransaction passes the builder's clause and arguments to
 * SQLiteDatabase.delete, logs the count and reports whether any row was removed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class AppContextHolder extends com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction {
    public final String table;
    public final SelectionBuilder selectionBuilder;

    public AppContextHolder(DbCursorControl query, String table, SelectionBuilder selectionBuilder) {
        this.table = table;
        this.selectionBuilder = selectionBuilder;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase database) {
        int dell = database.delete(this.table, this.selectionBuilder.selection.toString(), this.selectionBuilder.getSelectionArgs());
        NovelLog.logDebug("DbCursorControl", "delete():rawIndex = " + dell);
        return dell > 0;
    }
}
