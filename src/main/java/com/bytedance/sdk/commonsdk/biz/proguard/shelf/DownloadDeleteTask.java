/*
 * Deletes download records, one pass per gid-to-download-id entry in the given map. Each entry
 * with both ids non-negative becomes a selection plus arguments that the dao runs as a delete
 * task. Separately, each non-negative download id is removed from the dao's cache.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.DeleteWhereTask;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.base32.IoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.download.db.DownloadColumns;

/* Deletes download records for the given gid to download id pairs. */
public class DownloadDeleteTask implements Runnable {

    /**
     * Keys are gids and values are download ids.
     */
    public final HashMap<Long, Long> ids;

    public DownloadDeleteTask(ShelfManager store, HashMap<Long, Long> map) {
        this.ids = map;
    }

    @Override
    public void run() {
        BookDownloadDao dao;
        Set<Long> keys = ids.keySet();
        for (Long key : keys) {
            Long val = ids.get(key);

            dao = BookDownloadDao.getInstance();
            long gid = key.longValue();
            long downloadId = val.longValue();
            // The dao is marked dirty for every entry, even when neither id qualifies.
            dao.dirty = true;

            // For example, gid 12 and download id 5 give the gid and download_id columns as "= ?"
            // clauses joined by AND, followed by the user filter, with arguments "12" and "5".
            if (gid >= 0 && downloadId >= 0) {
                StringBuilder whereStr = new StringBuilder();
                StringBuilder appendStr = TextHelper.appendEnumName(DownloadColumns.gid, whereStr, " = ?  AND ");
                appendStr = TextHelper.appendEnumName(DownloadColumns.download_id, appendStr, " = ? ");
                // The user filter follows, as the dao builds its other selections.
                String where = appendStr.append(dao.buildUserFilter()).toString();

                String[] whereArgs = new String[2];
                whereArgs[0] = String.valueOf(gid);
                whereArgs[1] = String.valueOf(downloadId);

                dao.runDbTask(new DeleteWhereTask(dao, where, whereArgs), null);
            }

            // The cache removal depends only on the download id, so it still happens when the gid
            // is negative.
            if (val.longValue() >= 0) {
                delete(val.longValue());
            }
        }
    }

    /**
     * Removes one download id from the dao's cache as a one-element array, after marking the dao
     * dirty.
     */
    private static void delete(long downloadId) {
        BookDownloadDao dao = BookDownloadDao.getInstance();
        long[] ids = new long[] { downloadId };
        dao.dirty = true;

        try {
            new ArrayList<>();
            dao.cache.removeTasks(ids);
        } finally {
            IoUtils.closeQuietly(null);
        }
    }
}
