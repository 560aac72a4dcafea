/*
 * Deletes the searchboxdownload rows that match the given clause and arguments, returning false
 * only when delete throws. Per SQLiteDatabase.delete, a null whereClause deletes every row.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

public class SearchBoxDeleteOperation extends SqliteTransaction {


   public final String whereClause;
   public final String[] whereArgs;

   public SearchBoxDeleteOperation(BookDownloadDao dbManager, String whereClause, String[] whereArgs) {
      this.whereClause = whereClause;
      this.whereArgs = whereArgs;
   }

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         db.delete("searchboxdownload", this.whereClause, this.whereArgs);
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
      return true;
   }
}
