/*
 * Updates the reading-progress columns of matching rows in the searchboxdownload table, as one
 * SqliteTransaction step. The constructor captures the progress, position, chapter and row filter,
 * and doInTransaction builds a ContentValues from them for a single update. Progress, position and
 * chapter are written only when they are non-empty, so passing null or an empty value keeps the
 * stored value. The read time and is_read flag are set on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

import app.download.db.DownloadColumns;

public class BookProgressOperation extends SqliteTransaction {


   public final String viewProgress;
   public final String viewPosition;
   public final String currentChapter;
   /**
    * Passed unchanged to SQLiteDatabase.update; a null clause updates every row in the table.
    */
   public final String whereClause;
   public final String[] whereArgs;


   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         ContentValues values = new ContentValues();
         if(!TextUtils.isEmpty(this.viewProgress)) {
            values.put(DownloadColumns.viewprogress.name(), this.viewProgress);
         }

         if(!TextUtils.isEmpty(this.viewPosition)) {
            values.put(DownloadColumns.viewposition.name(), this.viewPosition);
         }

         if(!TextUtils.isEmpty(this.currentChapter)) {
            values.put(DownloadColumns.bookcurrentchapter.name(), this.currentChapter);
         }

         // Read time is the wall clock in milliseconds at update time. is_read is reset to 0 on
         // every progress write, whichever optional fields were set.
         values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(System.currentTimeMillis()));
         values.put(DownloadColumns.is_read.name(), Integer.valueOf(0));
         db.update("searchboxdownload", values, this.whereClause, this.whereArgs);
      } catch (Exception e) {
         if(AppHelper.debugMode) {
            Log.d("NovelSqlOperator", "updateOnlineTracedProgress exception");
            e.printStackTrace();
         }
      }

      // Returns true even when update throws. The exception is printed only when AppHelper.debugMode
      // is set.
      return true;
   }

   public BookProgressOperation(BookDownloadDao dbManager, String viewProgress, String viewPosition, String currentChapter, String whereClause, String[] whereArgs) {
      this.viewProgress = viewProgress;
      this.viewPosition = viewPosition;
      this.currentChapter = currentChapter;
      this.whereClause = whereClause;
      this.whereArgs = whereArgs;
   }
}
