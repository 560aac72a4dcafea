/*
 * Deletes download rows by id, after first removing each matching book with a positive gid from
 * the reader session, all in one transaction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import app.download.db.DownloadColumns;

public class SearchBoxDownloadCleanupOp extends SqliteTransaction {
    public final long[] downloadIds;
    public final BookDownloadDao searchBoxDao;

    public SearchBoxDownloadCleanupOp(BookDownloadDao dao, long[] ids) {
        this.searchBoxDao = dao;
        this.downloadIds = ids;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction
    public boolean doInTransaction(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            try {
                // The id count and the id array are passed separately, one to build the clause and
                // one to build its arguments; the query also carries the DAO's user filter.
                cursor = database.query("searchboxdownload", null, BookDownloadDao.buildIdsWhereClause(this.downloadIds.length) + this.searchBoxDao.buildUserFilter(), BookDownloadDao.toStringArray(this.downloadIds), null, null, null);
                if (cursor != null) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        long gid = cursor.getLong(cursor.getColumnIndex(DownloadColumns.gid.name()));
                        // Rows whose gid is zero or less are skipped.
                        if (gid > 0) {
                            ReaderSession.getInstance(AppHelper.getAppContext()).removeBook(String.valueOf(gid), 0);
                        }
                    }
                }
            } catch (Exception e) {
                // A failed lookup is printed only in debug mode and does not stop the delete
                // below.
                if (AppHelper.debugMode) {
                    e.printStackTrace();
                }
            } finally {
                NovelUtils.closeCursor(cursor);
            }
            // Runs after the cursor is closed, whether or not the lookup failed; its where clause
            // is the id list alone, without the user filter used in the query.
            database.delete("searchboxdownload", BookDownloadDao.buildIdsWhereClause(this.downloadIds.length), BookDownloadDao.toStringArray(this.downloadIds));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in the delete is printed, and true is still returned.
        return true;
    }
}
