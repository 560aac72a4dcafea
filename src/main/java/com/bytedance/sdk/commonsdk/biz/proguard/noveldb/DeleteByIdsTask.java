/*
 * Deletes a batch of book records inside one SQLite transaction. It hands each id, in array order,
 * to BookDownloadDao.deleteOnlineNovel with false. It runs through SqliteTransaction.execute(), so
 * a false result rolls back every call made before it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DeleteByIdsTask extends SqliteTransaction {
      public final  long[] ids;
      public final  BookDownloadDao operator;

   public DeleteByIdsTask(BookDownloadDao bookDao, long[] idArray) {
      this.operator = bookDao;
      this.ids = idArray;
   }

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         ArrayList<Long> idList = new ArrayList<>();

         for(long id : this.ids) {
            idList.add(id);
         }

         for(long id : idList) {
            try {
                BookDownloadDao.deleteOnlineNovel(this.operator, db, id, false);
            } catch (Exception e) {
               e.printStackTrace();
               // The first failing id ends the loop, so the ids after it are never tried.
               return false;
            }
         }

         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }
}
