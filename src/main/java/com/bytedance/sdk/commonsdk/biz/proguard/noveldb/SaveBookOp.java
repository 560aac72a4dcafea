/*
 * Inserts one online book record through BookDownloadDao.insertRecord inside a database
 * transaction, with false as the last argument. The DAO and book are fixed at construction and
 * passed to the static helper together with the open database.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

public class SaveBookOp extends SqliteTransaction {

    public final BookDownloadDao manager;
    public final com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo book;

    public SaveBookOp(BookDownloadDao bookDownloadDao,
            com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo data) {
        this.manager = bookDownloadDao;
        this.book = data;
    }

    /**
     * Exceptions from insertRecord are logged and false is returned, so the caller sees the
     * failure.
     */
    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            BookDownloadDao.insertRecord(this.manager, db, this.book, false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
