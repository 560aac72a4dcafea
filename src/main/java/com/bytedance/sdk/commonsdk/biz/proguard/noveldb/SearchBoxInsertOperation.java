/*
 * Inserts one online book as a new searchboxdownload row, mapping the book's fields to columns. It
 * adds fixed values: booktype 2, download_id -1, operatestatus "add", the current uid, and the
 * current time as operatetime. Exceptions are printed, and true is returned whether or not the
 * insert succeeded.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import app.download.db.DownloadColumns;

public class SearchBoxInsertOperation extends SqliteTransaction {



   public final OnlineBookInfo book;

   @Override
   public boolean doInTransaction(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookauthor.name(), book.author);
            values.put(DownloadColumns.booknewchapter.name(), book.latestChapter);
            values.put(DownloadColumns.bookname.name(), book.novelName);
            values.put(DownloadColumns.bookcoverurl.name(), book.coverUrl);
            values.put(DownloadColumns.gid.name(), Long.valueOf(book.gid));
            // Stores the absolute gap between response and update time: responseTime 5000 with
            // updateTime 3000 gives 2000, and swapping the two also gives 2000.
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(Math.abs(((book.responseTime - book.updateTime)))));
            values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(book.updateTime));
            values.put(DownloadColumns.booksrc.name(), book.novelSrc);
            // The row's read time starts at the book's creation time, not the insert time.
            values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(book.createTime));
            values.put(DownloadColumns.bookaccesstime.name(), Long.valueOf(book.accessTime));
            values.put(DownloadColumns.booktype.name(), Integer.valueOf(2));
            values.put(DownloadColumns.viewprogress.name(), book.progress);
            values.put(DownloadColumns.bookdownloadinfo.name(), book.downloadInfo);
            values.put(DownloadColumns.download_id.name(), Integer.valueOf(-1));
            values.put(DownloadColumns.bookfree.name(), book.isFree());
            values.put(DownloadColumns.txtid.name(), book.rawData);
            // The uid is read at insert time, so the row is tagged with whichever user is current
            // then.
            String uid = NovelUtility.getUid();
            values.put(DownloadColumns.uid.name(), uid);
            values.put(DownloadColumns.operatestatus.name(), "add");
            values.put(DownloadColumns.currentcid.name(), book.currentCid);
            values.put(DownloadColumns.operatetime.name(), Long.valueOf(System.currentTimeMillis()));
            values.put(DownloadColumns.contenttype.name(), Integer.valueOf(book.contentType));
            values.put(DownloadColumns.bookcurrentchapter.name(), book.currentChapter);
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing. That
            // result is not checked, so the method returns true in that case as well.
            db.insert("searchboxdownload", (String) null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
      return true;
   }

   public SearchBoxInsertOperation(BookDownloadDao dbManager, OnlineBookInfo book) {
      this.book = book;
   }

}
