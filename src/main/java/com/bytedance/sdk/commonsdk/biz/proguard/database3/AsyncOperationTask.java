/*
 * Runnable that runs one SqliteTransaction on the writable database of the given DbAccessBase,
 * then notifies the listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction;

public class AsyncOperationTask implements Runnable {

    public final DbAccessBase db;
    public final OperationListener listener;
    public final SqliteTransaction transaction;

    public AsyncOperationTask(DbAccessBase dbAccessBase, SqliteTransaction sqliteTransaction, OperationListener listener) {
        this.db = dbAccessBase;
        this.transaction = sqliteTransaction;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.transaction.execute(this.db.openHelper.getWritableDatabase());
        // The listener hears nothing when the transaction's succeeded flag stays false, so a
        // failed transaction sends no completion signal.
        if (this.transaction.succeeded && this.listener != null) {
            this.listener.onComplete();
        }
    }
}
