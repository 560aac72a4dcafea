/*
 * Rewrites matching searchboxdownload rows from a book object in one update. An OnlineBookInfo is
 * converted through the DAO's toFullContentValues, and any other AbstractReaderData goes through
 * accessToContentValues. The book type and download info are then laid over the converted values
 * when they are given. Exceptions are printed, and the method still returns true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;

import app.download.db.DownloadColumns;

public class BookUpdateOperation extends SqliteTransaction {


   public final AbstractReaderData book;
   /**
    * -1 leaves booktype as the conversion produced it; any other value overrides it, so 2 writes
    * booktype=2.
    */
   public final int bookType;
   public final String whereClause;
   public final String[] whereArgs;
   public final BookDownloadDao dbManager;

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         ContentValues values;
         if(this.book instanceof OnlineBookInfo) {
            values = dbManager.toFullContentValues((OnlineBookInfo) this.book);
         } else {
            values = BookDownloadDao.accessToContentValues(dbManager, this.book);
         }

         if(this.bookType != -1) {
            values.put(DownloadColumns.booktype.name(), Integer.valueOf(this.bookType));
         }

         // Non-empty downloadInfo overwrites whatever the conversion put in that column; null or
         // empty leaves the converted value.
         if(!TextUtils.isEmpty(this.book.downloadInfo)) {
            values.put(DownloadColumns.bookdownloadinfo.name(), this.book.downloadInfo);
         }

         db.update("searchboxdownload", values, this.whereClause, this.whereArgs);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return true;
   }

   public BookUpdateOperation(BookDownloadDao dbManager, AbstractReaderData book, int bookType, String whereClause, String[] whereArgs) {
      this.dbManager = dbManager;
      this.book = book;
      this.bookType = bookType;
      this.whereClause = whereClause;
      this.whereArgs = whereArgs;
   }
}
