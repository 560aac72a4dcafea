/*
 * Deletes a list of online novels one id at a time inside a single SqliteTransaction, and reports
 * whether every delete went through.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

public class BatchDeleteOp extends SqliteTransaction {
    public final boolean force;
    /**
     * Each element is unboxed as a Long before the try block, so an element of another type throws
     * ClassCastException that is not caught here.
     */
    public final List ids;
    public final BookDownloadDao searchBoxDao;

    public BatchDeleteOp(BookDownloadDao dao, List list, boolean forceDelete) {
        this.searchBoxDao = dao;
        this.ids = list;
        this.force = forceDelete;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction
    public boolean doInTransaction(SQLiteDatabase database) {
        Iterator it = this.ids.iterator();
        while (it.hasNext()) {
            long longValue = ((Long) it.next()).longValue();
            try {
                BookDownloadDao.deleteOnlineNovel(this.searchBoxDao, database, longValue, this.force);
            } catch (Exception e) {
                e.printStackTrace();
                // The first failing id ends the loop, so later ids are never tried; an empty list
                // skips the loop and returns true.
                return false;
            }
        }
        return true;
    }
}
