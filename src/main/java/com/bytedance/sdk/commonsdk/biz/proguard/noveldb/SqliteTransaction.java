/*
 * Runs a subclass's database work inside one SQLite transaction. execute() opens the transaction,
 * commits only if doInTransaction returns true, and otherwise rolls back.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;

public abstract class SqliteTransaction {

    // When set, runtime errors inside a transaction are rethrown instead of logged.
    public static final boolean rethrowErrors = ConfigStore.loaded;
    /**
     * Reset at each execute() so it reflects only the latest run.
     */
    public boolean succeeded = false;

    public SqliteTransaction() {
    }

    public abstract boolean doInTransaction(SQLiteDatabase db);

    public void execute(SQLiteDatabase db) {
        succeeded = false;

        db.beginTransaction();
        try {
            if (doInTransaction(db)) {
                db.setTransactionSuccessful();
                succeeded = true;
            }
        } catch (RuntimeException e) {
            if (rethrowErrors) {
                throw e;
            }
            Log.e("SQLiteTransaction", "SQLiteTransaction.run()", e);
        } finally {
            // Always ends the transaction, even when an error is rethrown; without
            // setTransactionSuccessful the work rolls back.
            db.endTransaction();
        }
    }
}
