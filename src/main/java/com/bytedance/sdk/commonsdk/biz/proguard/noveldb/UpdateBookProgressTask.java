/*
 * Writes a book's reading position to the searchboxdownload rows that match a where clause, in one
 * transaction. Blank strings for progress, position and chapter leave those columns as stored.
 * Read time, the is_read flag, chapter progress and current chapter id are written on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import app.download.db.DownloadColumns;

public class UpdateBookProgressTask extends SqliteTransaction {
    public final String bookCurrentChapter;
    public final float chapterProgress;
    public final String currentCid;
    public final String viewPosition;
    public final String viewProgress;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateBookProgressTask(BookDownloadDao bookDao, String viewProgress, String viewPosition, String bookCurrentChapter, float chapterProgress, String currentCid, String whereClause, String[] whereArgs) {
        this.viewProgress = viewProgress;
        this.viewPosition = viewPosition;
        this.bookCurrentChapter = bookCurrentChapter;
        this.chapterProgress = chapterProgress;
        this.currentCid = currentCid;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            // For example, viewProgress "0.5" with a null viewPosition and an empty chapter puts
            // only the viewprogress key of these three, so position and chapter keep their stored
            // values.
            if (!TextUtils.isEmpty(this.viewProgress)) {
                values.put(DownloadColumns.viewprogress.name(), this.viewProgress);
            }
            if (!TextUtils.isEmpty(this.viewPosition)) {
                values.put(DownloadColumns.viewposition.name(), this.viewPosition);
            }
            if (!TextUtils.isEmpty(this.bookCurrentChapter)) {
                values.put(DownloadColumns.bookcurrentchapter.name(), this.bookCurrentChapter);
            }
            // The read time is the wall clock in milliseconds when the update runs, not when the
            // task was built.
            values.put(DownloadColumns.bookreadtime.name(), System.currentTimeMillis());
            values.put(DownloadColumns.is_read.name(), 0);
            values.put(DownloadColumns.chapterprogress.name(), this.chapterProgress);
            // currentCid is put even when null or empty, so it replaces the stored id with that
            // value.
            values.put(DownloadColumns.currentcid.name(), this.currentCid);
            db.update("searchboxdownload", values, this.whereClause, this.whereArgs);
            return true;
        } catch (Exception e) {
            NovelLog.logStackTrace("NovelSqlOperator");
            // Both paths return true, so execute() marks the transaction successful and sets
            // succeeded even when the update threw.
            return true;
        }
    }
}
