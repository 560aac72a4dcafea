/*
 * Writes a reader's current position in a book to the matching searchboxdownload rows, stamps the
 * read time, and sets is_read to 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import app.download.db.DownloadColumns;

public class UpdateReadProgressOp extends SqliteTransaction {
    public final String viewProgress;
    public final String viewPosition;
    public final String chapterName;
    public final float chapterProgress;
    public final String currentCid;
    public final long readStamp;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateReadProgressOp(BookDownloadDao dao, String progress, String position, String chapter, float chapterPercent, String cid, long stamp, String where, String[] args) {
        this.viewProgress = progress;
        this.viewPosition = position;
        this.chapterName = chapter;
        this.chapterProgress = chapterPercent;
        this.currentCid = cid;
        this.readStamp = stamp;
        this.whereClause = where;
        this.whereArgs = args;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.noveldb.SqliteTransaction
    public boolean doInTransaction(SQLiteDatabase database) {
        try {
            ContentValues contentValues = new ContentValues();
            // Text fields that are null or empty are left out, so the stored values in those
            // columns stay unchanged.
            if (!TextUtils.isEmpty(this.viewProgress)) {
                contentValues.put(DownloadColumns.viewprogress.name(), this.viewProgress);
            }
            if (!TextUtils.isEmpty(this.viewPosition)) {
                contentValues.put(DownloadColumns.viewposition.name(), this.viewPosition);
            }
            if (!TextUtils.isEmpty(this.chapterName)) {
                contentValues.put(DownloadColumns.bookcurrentchapter.name(), this.chapterName);
            }
            // Chapter progress and cid are always written, so a null cid clears the stored value.
            contentValues.put(DownloadColumns.chapterprogress.name(), Float.valueOf(this.chapterProgress));
            contentValues.put(DownloadColumns.currentcid.name(), this.currentCid);
            long currentTimeMillis = System.currentTimeMillis();
            // Only a readStamp below -1, such as -2, moves the stored read time 1000 ms ahead of
            // now; any other value, including -1, stores now, and readStamp itself is never
            // written.
            if (this.readStamp < -1) {
                currentTimeMillis += 1000;
            }
            contentValues.put(DownloadColumns.bookreadtime.name(), Long.valueOf(currentTimeMillis));
            contentValues.put(DownloadColumns.is_read.name(), (Integer) 0);
            // The number of updated rows is not checked, so an update that matches no row still
            // counts as success.
            database.update("searchboxdownload", contentValues, this.whereClause, this.whereArgs);
            return true;
        } catch (Exception ignored) {
            // Failures are logged under this tag and also return true, so callers cannot tell them
            // apart from success.
            NovelLog.logStackTrace("NovelSqlOperator");
            return true;
        }
    }
}
