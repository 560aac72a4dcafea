/*
 * Removes rows from the searchboxdownload table inside one transaction. It matches rows that
 * belong to the current user or to the anonymous user and whose booktype is 4 or 5.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import app.download.db.DownloadColumns;

public class DeleteSearchBoxDownloadTask extends SqliteTransaction {

   public DeleteSearchBoxDownloadTask(BookDownloadDao dao) {
   }

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
      try {
         String uid = NovelUtility.getUid();
         // When the logged-in uid is the anonymous one, the cloud uid from NovelPrefs is bound
         // instead, so rows stored under that id are matched along with the literal anonymous
         // rows.
         if (TextUtils.equals(uid, "anonymous")) {
            uid = NovelPrefs.getCloudUid();
         }

         StringBuilder builder = (new StringBuilder()).append(" (");
         DownloadColumns column = DownloadColumns.uid;
         builder = builder.append(column.name());
         builder.append(" = ");
         builder.append("?");
         builder.append(" OR ");
         builder.append(column.name());
         builder.append(" = ");
         builder.append("'anonymous')");
         // The parentheses are needed because AND binds tighter than OR. The clause becomes (uid =
         // ? OR uid = 'anonymous') AND (booktype = 4 OR booktype = 5), with the column names taken
         // from DownloadColumns.
         builder.append(" AND (");
         column = DownloadColumns.booktype;
         builder.append(column.name());
         builder.append(" = ");
         builder.append(4);
         builder.append(" OR ");
         builder.append(column.name());
         builder.append(" = ");
         builder.append(5);
         builder.append(")");
         db.delete("searchboxdownload", builder.toString(), new String[]{uid});
      } catch (Exception e) {
         e.printStackTrace();
         // Any exception returns false, so execute() rolls back.
         return false;
      }

      // Returns true only when the delete completes, so execute() marks the transaction
      // successful and commits.
      return true;
   }
}
