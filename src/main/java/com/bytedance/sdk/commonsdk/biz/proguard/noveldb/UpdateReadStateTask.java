/*
 * Updates the searchboxdownload rows that match the where clause, inside one transaction. It
 * writes any non-empty progress, position and chapter strings, the current time as bookreadtime
 * and is_read 0. Unlike UpdateBookProgressTask, it leaves chapter progress and current chapter id
 * as stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.download.db.DownloadColumns;

public class UpdateReadStateTask extends SqliteTransaction {
      public final  String bookCurrentChapter;
      public final  String viewPosition;
      public final  String viewProgress;
      public final  String whereClause;
      public final  String[] whereArgs;

    public UpdateReadStateTask(BookDownloadDao bookDao,  String viewProgress,  String viewPosition,  String bookCurrentChapter,  String whereClause,  String[] whereArgs) {
        this.viewProgress = viewProgress;
        this.viewPosition = viewPosition;
        this.bookCurrentChapter = bookCurrentChapter;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            // Each of the three strings is put only when non-empty; for example, a null
            // viewPosition keeps the stored position.
            if (!TextUtils.isEmpty(this.viewProgress)) {
                values.put(DownloadColumns.viewprogress.name(), this.viewProgress);
            }

            if (!TextUtils.isEmpty(this.viewPosition)) {
                values.put(DownloadColumns.viewposition.name(), this.viewPosition);
            }

            if (!TextUtils.isEmpty(this.bookCurrentChapter)) {
                values.put(DownloadColumns.bookcurrentchapter.name(), this.bookCurrentChapter);
            }

            values.put(DownloadColumns.bookreadtime.name(), System.currentTimeMillis());
            values.put(DownloadColumns.is_read.name(), 0);
            db.update("searchboxdownload", values, this.whereClause, this.whereArgs);
        } catch (Exception e) {
            // An update error is printed and swallowed; the method still returns true below, so
            // execute() marks the transaction successful.
            e.printStackTrace();
        }

        return true;
    }
}
