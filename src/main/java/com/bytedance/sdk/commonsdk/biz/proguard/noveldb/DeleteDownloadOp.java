/*
 * Deletes the searchboxdownload rows that match a where clause and arguments given by the caller,
 * in one transaction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

public class DeleteDownloadOp extends SqliteTransaction {
    public final String whereClause;
    public final String[] whereArgs;

    public DeleteDownloadOp(BookDownloadDao dao, String where, String[] args) {
        this.whereClause = where;
        this.whereArgs = args;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction
    public boolean doInTransaction(SQLiteDatabase database) {
        try {
            // A null where clause makes SQLiteDatabase.delete remove every row of the table, and
            // the returned row count is discarded.
            database.delete("searchboxdownload", this.whereClause, this.whereArgs);
            return true;
        } catch (Exception e) {
            // The failure is printed, and false is returned.
            e.printStackTrace();
            return false;
        }
    }
}
