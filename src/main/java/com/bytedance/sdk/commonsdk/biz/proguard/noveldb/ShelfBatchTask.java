package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;

/**
 * Applies, in one transaction and in that order, the writes over the stored books' rows, the
 * deletion marks and the inserts of the new books. Null or empty lists are skipped.
 */
public class ShelfBatchTask extends SqliteTransaction {
    public final List longIds;
    public final BookDownloadDao operator;
    public final List stringIds;
    public final List tagKeys;

    public ShelfBatchTask(BookDownloadDao dao, List stringIdList, List longIdList, List tagKeyList) {
        operator = dao;
        stringIds = stringIdList;
        longIds = longIdList;
        tagKeys = tagKeyList;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            if (stringIds != null && !stringIds.isEmpty()) {
                BookDownloadDao.insertAll(operator, db, stringIds);
            }

            if (longIds != null && !longIds.isEmpty()) {
                Iterator iterator = longIds.iterator();

                // The first failing mark returns false, so execute() rolls back the writes
                // already made here.
                while (iterator.hasNext()) {
                    // Elements must be Long. Any other type throws ClassCastException, which the
                    // outer catch turns into false.
                    long id = (Long) iterator.next();

                    try {
                        BookDownloadDao.deleteOnlineNovel(operator, db, id, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }

            if (tagKeys != null && !tagKeys.isEmpty()) {
                BookDownloadDao.insertBatch(operator, db, tagKeys);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
