/*
 * Runs BookDownloadDao.deleteOnlineNovel for one book id inside a database transaction, passing
 * the DAO, the open database and the flag through unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

public class InsertBookOp extends SqliteTransaction {

    public final BookDownloadDao manager;
    public final long bookId;
    public final boolean flag;

    public InsertBookOp(BookDownloadDao manager, long bookId, boolean flag) {
        this.manager = manager;
        this.bookId = bookId;
        this.flag = flag;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            BookDownloadDao.deleteOnlineNovel(this.manager, db, bookId, flag);
            // True is returned only when the delete call finishes; an exception is printed and
            // reported as false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
