/*
 * Applies BookDownloadDao.updateDownload to one book and size inside a transaction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

public class DeleteByKeyOp extends SqliteTransaction {
    public final com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo key;
    public final BookDownloadDao searchBoxDao;
    /**
     * Passed unchanged as the last argument of updateDownload.
     */
    public final int batchSize;

    public DeleteByKeyOp(BookDownloadDao dao, com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo bookInfo, int size) {
        this.searchBoxDao = dao;
        this.key = bookInfo;
        this.batchSize = size;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction
    public boolean doInTransaction(SQLiteDatabase database) {
        // Exceptions from the update are not caught here, so they leave doInTransaction; a normal
        // return always reports true.
        BookDownloadDao.updateDownload(this.searchBoxDao, database, this.key, this.batchSize);
        return true;
    }
}
