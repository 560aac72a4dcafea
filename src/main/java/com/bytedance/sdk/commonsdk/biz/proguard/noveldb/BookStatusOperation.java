/*
 * Inserts a record for an online book inside a transaction by handing the DAO, the database, the
 * book and the flag to BookDownloadDao.insertRecord.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;

public class BookStatusOperation extends SqliteTransaction {


   public final OnlineBookInfo book;
   public final boolean flag;
   public final BookDownloadDao dbManager;

   public BookStatusOperation(BookDownloadDao dbManager, OnlineBookInfo book, boolean flag) {
      this.dbManager = dbManager;
      this.book = book;
      this.flag = flag;
   }

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         BookDownloadDao.insertRecord(this.dbManager, db, this.book, this.flag);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Exceptions from insertRecord are printed and swallowed, so the result is true whether or
      // not the insert happened.
      return true;
   }
}
