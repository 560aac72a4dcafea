/*
 * Runs one SqliteTransaction on the writable database from the DAO's helper. It then calls the
 * callback only when the operation's succeeded flag is set; a null callback is allowed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

public class DbOperationRunnable implements Runnable {

   public final SqliteTransaction operation;
   public final Callback2 callback;
   public final BookDownloadDao dbManager;

   @Override
   public void run() {
      this.operation.execute(BookDownloadDao.accessDbHelper2(dbManager).getWritableDatabase());
      if(this.operation.succeeded && this.callback != null) {
         this.callback.onComplete();
      }

   }

   public DbOperationRunnable(BookDownloadDao dbManager, SqliteTransaction operation, Callback2 callback) {
      this.dbManager = dbManager;
      this.operation = operation;
      this.callback = callback;
   }
}
