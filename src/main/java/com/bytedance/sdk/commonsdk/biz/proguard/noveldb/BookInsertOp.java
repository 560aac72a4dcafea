/*
 * Builds one row for the searchboxdownload table from an online book record and inserts it when
 * the transaction runner calls doInTransaction. The book reference is captured at construction and
 * read only inside the transaction, so its field values at run time are what reach the row. Any
 * exception is printed and swallowed, and true is returned either way.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.download.db.DownloadColumns;

public class BookInsertOp extends SqliteTransaction {

    public final com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo book;

    public BookInsertOp(BookDownloadDao manager,
            com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo book) {
        this.book = book;
    }

    @Override
    public boolean doInTransaction(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(DownloadColumns.bookauthor.name(), this.book.author);
            values.put(DownloadColumns.booknewchapter.name(), this.book.latestChapter);
            values.put(DownloadColumns.bookname.name(), this.book.novelName);
            values.put(DownloadColumns.bookcoverurl.name(), this.book.coverUrl);
            values.put(DownloadColumns.gid.name(), Long.valueOf(this.book.gid));
            // The stored gap is an absolute difference, so it is non-negative whichever time is
            // later; for example, responseTime 5000 with updateTime 8000, or the reverse, both
            // store 3000.
            values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(
                Math.abs(this.book.responseTime - this.book.updateTime)));
            values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(this.book.updateTime));
            values.put(DownloadColumns.booksrc.name(), this.book.novelSrc);
            values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(this.book.createTime));
            values.put(DownloadColumns.bookaccesstime.name(), Long.valueOf(this.book.accessTime));
            values.put(DownloadColumns.booktype.name(), Integer.valueOf(this.book.chapterIndex));
            values.put(DownloadColumns.viewprogress.name(), this.book.progress);
            values.put(DownloadColumns.bookdownloadinfo.name(), this.book.downloadInfo);
            // Every row inserted here gets -1 as its download id.
            values.put(DownloadColumns.download_id.name(), Integer.valueOf(-1));
            values.put(DownloadColumns.bookfree.name(), this.book.isFree());
            values.put(DownloadColumns.txtid.name(), this.book.rawData);
            values.put(DownloadColumns.uid.name(),
                    com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility.getUid());
            // The row is tagged with operate status "add" and with the user id from
            // NovelUtility.getUid, which ties it to the current user.
            values.put(DownloadColumns.operatestatus.name(), "add");
            values.put(DownloadColumns.operatetime.name(), Long.valueOf(this.book.fileSize));
            values.put(DownloadColumns.currentcid.name(), this.book.currentCid);
            values.put(DownloadColumns.chapterprogress.name(), this.book.progress);
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and that
            // result is not checked, so a failed insert still ends in true.
            db.insert("searchboxdownload", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
