/*
 * Deletes the searchboxdownload rows that match a where clause and bound arguments from the
 * caller, inside one transaction; a null clause matches every row.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

public class DeleteWhereTask extends SqliteTransaction {
      public final  String whereClause;
      public final  String[] whereArgs;

   public DeleteWhereTask(BookDownloadDao dao,  String clause,  String[] args) {
      this.whereClause = clause;
      this.whereArgs = args;
   }

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         db.delete("searchboxdownload", this.whereClause, this.whereArgs);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         // False makes execute() roll back instead of commit.
         return false;
      }
   }
}
