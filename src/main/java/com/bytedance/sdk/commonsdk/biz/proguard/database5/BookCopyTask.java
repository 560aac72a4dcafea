/*
 * Copies every row of the books table into the searchboxdownload table as a Runnable, taking its
 * source cursor from a DatabaseQuery and writing through a separate SQLiteDatabase handle. run
 * resolves each source column's index once. It then reads every field of each row with a fixed
 * typed getter and puts it into a fresh ContentValues keyed by the matching DownloadColumns name
 * before inserting. All inserts share one transaction, committed only when the loop ends without
 * an exception; otherwise the exception is printed and the inserts roll back. A null database or
 * null cursor copies nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.download.db.DownloadColumns;

public class BookCopyTask implements Runnable {
    /**
     * Source side: queryTable reads books through the helper's own readable database, which need
     * not be the database below.
     */
    public final DatabaseQuery queryHelper;
    /**
     * Destination of the copy; when it is null, run returns at once without querying the source.
     */
    public final SQLiteDatabase database;

    public BookCopyTask(DatabaseQuery queryHelper,
                        SQLiteDatabase database) {
        this.queryHelper = queryHelper;
        this.database = database;
    }

    @Override
    public void run() {
        if (database == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = queryHelper.queryTable("books");
            if (cursor == null) {
                return;
            }
            // One transaction wraps all inserts, so nothing reaches searchboxdownload unless every
            // row is read and inserted without a thrown exception.
            database.beginTransaction();
            //书的属性部分
            int downloadIdIdx = cursor.getColumnIndex("download_id");
            // Indexes are resolved once before the loop; getColumnIndex gives -1 for a column
            // books lacks, the typed getters then fail on the first row, and the whole copy rolls
            // back.
            int isReadIdx = cursor.getColumnIndex("is_read");
            int gidIdx = cursor.getColumnIndex("gid");
            int viewpositionIdx = cursor.getColumnIndex("viewposition");
            int booktypeIdx = cursor.getColumnIndex("booktype");
            int bookauthorIdx = cursor.getColumnIndex("bookauthor");
            int booknameIdx = cursor.getColumnIndex("bookname");
            int bookcoverurlIdx = cursor.getColumnIndex("bookcoverurl");
            int booknewchapterIdx = cursor.getColumnIndex("booknewchapter");
            int bookupdatetimeIdx = cursor.getColumnIndex("bookupdatetime");
            int bookneednewtimeIdx = cursor.getColumnIndex("bookneednewtime");
            int booksrcIdx = cursor.getColumnIndex("booksrc");
            int bookdownloadinfoIdx = cursor.getColumnIndex("bookdownloadinfo");
            int bookneednewIdx = cursor.getColumnIndex("bookneednew");
            int bookreadtimeIdx = cursor.getColumnIndex("bookreadtime");
            int bookcurrentchapterIdx = cursor.getColumnIndex("bookcurrentchapter");
            int attachmentIdx = cursor.getColumnIndex("attachment");
            int lastcidIdx = cursor.getColumnIndex("lastcid");
            int lastchapterIdx = cursor.getColumnIndex("lastchapter");
            int offlineurlIdx = cursor.getColumnIndex("offlineurl");
            int offlineurltimeIdx = cursor.getColumnIndex("offlineurltime");
            int bookfreeIdx = cursor.getColumnIndex("bookfree");
            int autobuyIdx = cursor.getColumnIndex("autobuy");
            //阅读进度、上次访问时间、uid、当前cid、内容类型
            int viewprogressIdx = cursor.getColumnIndex("viewprogress");
            int bookaccesstimeIdx = cursor.getColumnIndex("bookaccesstime");
            int uidIdx = cursor.getColumnIndex("uid");
            int currentcidIdx = cursor.getColumnIndex("currentcid");
            int contenttypeIdx = cursor.getColumnIndex("contenttype");

            while (cursor.moveToNext()) {
                // A fresh ContentValues per row keeps values from the previous book from carrying
                // over.
                ContentValues values = new ContentValues();
                //书的属性部分
                int downloadId = cursor.getInt(downloadIdIdx);
                // Target keys are DownloadColumns enum names, which must spell the searchboxdownload
                // column names exactly.
                values.put(DownloadColumns.download_id.name(), downloadId);
                // getInt, getLong and getFloat give 0 for a NULL cell while getString keeps null,
                // so a book with NULL is_read is copied with is_read 0.
                int isRead = cursor.getInt(isReadIdx);
                values.put(DownloadColumns.is_read.name(), isRead);
                // gid and the time columns are read as long, so values beyond the int range
                // survive the copy.
                long gid = cursor.getLong(gidIdx);
                values.put(DownloadColumns.gid.name(), gid);
                String viewposition = cursor.getString(viewpositionIdx);
                values.put(DownloadColumns.viewposition.name(), viewposition);
                int booktype = cursor.getInt(booktypeIdx);
                values.put(DownloadColumns.booktype.name(), booktype);
                String bookauthor = cursor.getString(bookauthorIdx);
                values.put(DownloadColumns.bookauthor.name(), bookauthor);
                String bookname = cursor.getString(booknameIdx);
                values.put(DownloadColumns.bookname.name(), bookname);
                String bookcoverurl = cursor.getString(bookcoverurlIdx);
                values.put(DownloadColumns.bookcoverurl.name(), bookcoverurl);
                String booknewchapter = cursor.getString(booknewchapterIdx);
                values.put(DownloadColumns.booknewchapter.name(), booknewchapter);
                long bookupdatetime = cursor.getLong(bookupdatetimeIdx);
                values.put(DownloadColumns.bookupdatetime.name(), bookupdatetime);
                long bookneednewtime = cursor.getLong(bookneednewtimeIdx);
                values.put(DownloadColumns.bookneednewtime.name(), bookneednewtime);
                String booksrc = cursor.getString(booksrcIdx);
                values.put(DownloadColumns.booksrc.name(), booksrc);
                String bookdownloadinfo = cursor.getString(bookdownloadinfoIdx);
                values.put(DownloadColumns.bookdownloadinfo.name(), bookdownloadinfo);
                int bookneednew = cursor.getInt(bookneednewIdx);
                values.put(DownloadColumns.bookneednew.name(), bookneednew);
                long bookreadtime = cursor.getLong(bookreadtimeIdx);
                values.put(DownloadColumns.bookreadtime.name(), bookreadtime);
                String bookcurrentchapter = cursor.getString(bookcurrentchapterIdx);
                values.put(DownloadColumns.bookcurrentchapter.name(), bookcurrentchapter);
                String attachment = cursor.getString(attachmentIdx);
                values.put(DownloadColumns.attachment.name(), attachment);
                String lastcid = cursor.getString(lastcidIdx);
                values.put(DownloadColumns.lastcid.name(), lastcid);
                String lastchapter = cursor.getString(lastchapterIdx);
                values.put(DownloadColumns.lastchapter.name(), lastchapter);
                String offlineurl = cursor.getString(offlineurlIdx);
                values.put(DownloadColumns.offlineurl.name(), offlineurl);
                long offlineurltime = cursor.getLong(offlineurltimeIdx);
                values.put(DownloadColumns.offlineurltime.name(), offlineurltime);
                // bookfree and autobuy are read and stored as text, whatever type the cell has in
                // books.
                String bookfree = cursor.getString(bookfreeIdx);
                values.put(DownloadColumns.bookfree.name(), bookfree);
                String autobuy = cursor.getString(autobuyIdx);
                values.put(DownloadColumns.autobuy.name(), autobuy);
                //阅读进度、上次访问时间、uid、当前cid、内容类型
                float viewprogress = cursor.getFloat(viewprogressIdx);
                // viewprogress is the one column read as float, so a stored REAL is narrowed to
                // single precision.
                values.put(DownloadColumns.viewprogress.name(), viewprogress);
                long bookaccesstime = cursor.getLong(bookaccesstimeIdx);
                values.put(DownloadColumns.bookaccesstime.name(), bookaccesstime);
                String uid = cursor.getString(uidIdx);
                values.put(DownloadColumns.uid.name(), uid);
                String currentcid = cursor.getString(currentcidIdx);
                values.put(DownloadColumns.currentcid.name(), currentcid);
                int contenttype = cursor.getInt(contenttypeIdx);
                values.put(DownloadColumns.contenttype.name(), contenttype);

                // insert returns -1 instead of throwing when SQLite rejects a row; the result is
                // not checked, so that row is skipped and the copy continues.
                database.insert("searchboxdownload", null, values);
            }
            // Reached only if the loop ends normally; without it endTransaction rolls back every
            // insert.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // Printed and not rethrown, so run also returns normally after a rollback.
            e.printStackTrace();
        } finally {
            try{
                // Also runs when queryTable returned null and no transaction was begun; ending a
                // transaction that was never started throws, and the inner catch absorbs that.
                database.endTransaction();
            }catch (Exception e){
                e.printStackTrace();
            }
            // The cursor is closed only after the transaction has ended.
            NovelUtils.closeCursor(cursor);
            NovelUtils.closeCursor(null);
        }
    }
}
