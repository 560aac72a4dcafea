/*
 * Deletes one online book inside a transaction by passing the DAO, the database, the book's gid
 * and false to BookDownloadDao.deleteOnlineNovel.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;

/**
 * Removes the book through BookDownloadDao.removeRecord. Returns false when removal throws,
 * after the exception is printed.
 */
public class BookRemoveOperation extends SqliteTransaction {


   public final OnlineBookInfo book;
   public final BookDownloadDao dbManager;

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         // A null book throws inside the try block, so it is printed and yields false like any
         // other failure.
         BookDownloadDao.deleteOnlineNovel(this.dbManager, db, this.book.gid, false);
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }

      return true;
   }

   public BookRemoveOperation(BookDownloadDao dbManager, OnlineBookInfo book) {
      this.dbManager = dbManager;
      this.book = book;
   }
}
