/*
 * Applies BookDownloadDao.updateOnlineNovel to one book with a caller-chosen int type inside a
 * database transaction. The DAO, book and type are fixed at construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

public class UpdateOnlineNovelOp extends SqliteTransaction {

    public final BookDownloadDao manager;
    public final com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo book;
    public final int type;

    public UpdateOnlineNovelOp(BookDownloadDao bookDownloadDao,
            com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo data,
            int type) {
        this.manager = bookDownloadDao;
        this.book = data;
        this.type = type;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            BookDownloadDao.updateOnlineNovel(this.manager, db, this.book, this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions from the update are printed and swallowed, so this transaction step reports
        // true on both paths.
        return true;
    }

}
