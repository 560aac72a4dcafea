/*
 * Fills the "searchboxdownload" table of the given database from one of two sources. It first asks
 * BookDownloadDao for a raw cursor over a table of the same name. When that cursor is non-null,
 * each of its rows is copied column by column into this database inside one transaction. When it
 * is null, the download content provider is read instead, and a bare row is added for each
 * download id not yet recorded. Exceptions in either branch are printed and swallowed, so callers
 * get no failure signal, and an interrupted transaction is rolled back.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.download.db.DownloadColumns;

public class SearchBoxDownloadSync implements Runnable {
    /**
     * Target database; when it is null, run returns without reading either source.
     */
    public final SQLiteDatabase database;

    public SearchBoxDownloadSync(NovelDbHelper dbHelper, SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            Cursor queryDownloadCursor = null;
            Cursor deletebookCursor = null;
            // Set only after the copy branch has begun its transaction, so the outer finally ends
            // exactly that one. The provider branch ends its own transaction in its inner finally
            // and leaves this false, which keeps endTransaction from being called twice on the
            // same transaction.
            boolean copyTransaction = false;
            try {
                // A null cursor picks the provider branch below. A non-null one picks the copy
                // branch even when it has zero rows, and that branch then commits an empty
                // transaction.
                deletebookCursor = BookDownloadDao.getInstance().queryTableRaw("searchboxdownload");
                if (deletebookCursor == null) {
                    // No existing rows to copy: add a row for every download the provider knows
                    // that is not yet recorded with book type 0 or 1.
                    try {
                        // Groups every insert of this branch; if anything below throws,
                        // setTransactionSuccessful is skipped and endTransaction rolls back all
                        // rows inserted so far.
                        db.beginTransaction();
                        System.currentTimeMillis();
                        // Reads the static NovelDbHelper.context, which must be set before run; if
                        // it is null, the NullPointerException lands in the catch below. Of the
                        // three projected columns only _id is read.
                        queryDownloadCursor = NovelDbHelper.context.getApplicationContext().getContentResolver()
                                .query(DownloadsContract.CONTENT_URI, new String[]{"_id", "hint", "mimetype"}, null, null, null);
                        // A null provider cursor skips the loop, and the empty transaction is
                        // still marked successful.
                        if (queryDownloadCursor != null) {
                            int idInx = queryDownloadCursor.getColumnIndex("_id");
                            while (queryDownloadCursor.moveToNext()) {
                                int downloadId = queryDownloadCursor.getInt(idInx);
                                Cursor bookCursor = null;
                                try {
                                    // Looks for an existing row with this download id and booktype
                                    // 0 or 1. Example: id 7 with only a booktype-2 row gets a new
                                    // row; id 7 with a booktype-0 row gets none.
                                    bookCursor = db.query("searchboxdownload", null,
                                            DownloadColumns.download_id.name() + "=? AND "
                                                    + DownloadColumns.booktype.name() + " in ( " + 0 + " , " + 1 + ")",
                                            new String[]{String.valueOf(downloadId)}, null, null, null);
                                    // An empty result means no matching row exists; a null cursor
                                    // adds nothing for this id.
                                    if (bookCursor != null && !bookCursor.moveToFirst()) {
                                        ContentValues values = new ContentValues();
                                        // Only download_id is set, so every other column of the
                                        // new row takes its table default.
                                        values.put(DownloadColumns.download_id.name(), Integer.valueOf(downloadId));
                                        db.insert("searchboxdownload", null, values);
                                    }
                                } finally {
                                    // Closed for each download, so every per-id cursor is released
                                    // before the next query opens another.
                                    NovelUtils.closeCursor(bookCursor);
                                }
                            }
                        }
                        System.currentTimeMillis();
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Guarded so that a failure in endTransaction still lets the provider
                        // cursor be closed.
                        try {
                            db.endTransaction();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        NovelUtils.closeCursor(queryDownloadCursor);
                    }
                } else {
                    // Copy every existing row into this database.
                    db.beginTransaction();
                    copyTransaction = true;
                    System.currentTimeMillis();
                    // Indexes are looked up once for the cursor rather than per row.
                    // getColumnIndex gives -1 for a column the source lacks, and that index goes
                    // straight to the getters below; if a read throws, the outer catch prints it
                    // and, with setTransactionSuccessful never reached, the whole copy is rolled
                    // back.
                    int gidInx = deletebookCursor.getColumnIndex(DownloadColumns._id.name());
                    int downloadIdInx = deletebookCursor.getColumnIndex(DownloadColumns.download_id.name());
                    int isreadInx = deletebookCursor.getColumnIndex(DownloadColumns.is_read.name());
                    // gidInx2 is the gid column; gidInx above holds _id.
                    int gidInx2 = deletebookCursor.getColumnIndex(DownloadColumns.gid.name());
                    int viewpositionInx = deletebookCursor.getColumnIndex(DownloadColumns.viewposition.name());
                    int booktypeInx = deletebookCursor.getColumnIndex(DownloadColumns.booktype.name());
                    int bookauthorInx = deletebookCursor.getColumnIndex(DownloadColumns.bookauthor.name());
                    int booknameInx = deletebookCursor.getColumnIndex(DownloadColumns.bookname.name());
                    int bookcoverurlInx = deletebookCursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                    int booknewchapterInx = deletebookCursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                    int bookupdatetimeInx = deletebookCursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                    int bookneednewtimeInx = deletebookCursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                    int booksrcInx = deletebookCursor.getColumnIndex(DownloadColumns.booksrc.name());
                    int bookdownloadinfoInx = deletebookCursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                    int bookneednewInx = deletebookCursor.getColumnIndex(DownloadColumns.bookneednew.name());
                    int bookreadtimeInx = deletebookCursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                    int bookcurrentchapterInx = deletebookCursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                    int attachmentInx = deletebookCursor.getColumnIndex(DownloadColumns.attachment.name());
                    int lastcidInx = deletebookCursor.getColumnIndex(DownloadColumns.lastcid.name());
                    int lastchapterInx = deletebookCursor.getColumnIndex(DownloadColumns.lastchapter.name());
                    int offlineurlInx = deletebookCursor.getColumnIndex(DownloadColumns.offlineurl.name());
                    int offlineurltimeInx = deletebookCursor.getColumnIndex(DownloadColumns.offlineurltime.name());
                    int bookfreeInx = deletebookCursor.getColumnIndex(DownloadColumns.bookfree.name());
                    int autobuyInx = deletebookCursor.getColumnIndex(DownloadColumns.autobuy.name());
                    int viewprogressInx = deletebookCursor.getColumnIndex(DownloadColumns.viewprogress.name());
                    int txtidInx = deletebookCursor.getColumnIndex(DownloadColumns.txtid.name());
                    int bookaccesstimeInx = deletebookCursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                    int uidInx = deletebookCursor.getColumnIndex(DownloadColumns.uid.name());
                    int operatestatusInx = deletebookCursor.getColumnIndex(DownloadColumns.operatestatus.name());
                    int operatetimeInx = deletebookCursor.getColumnIndex(DownloadColumns.operatetime.name());
                    int currentcidInx = deletebookCursor.getColumnIndex(DownloadColumns.currentcid.name());
                    int chapterProgressInx = deletebookCursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                    int contentTypeInx = deletebookCursor.getColumnIndex(DownloadColumns.contenttype.name());
                    int extra1Inx = deletebookCursor.getColumnIndex("extra1");
                    // Each source row becomes one ContentValues holding every listed column, each
                    // read with the getter that matches how it is stored here: int, long, float or
                    // String.
                    while (deletebookCursor.moveToNext()) {
                        ContentValues values = new ContentValues();
                        int id = deletebookCursor.getInt(gidInx);
                        // The source _id is inserted explicitly rather than left for this table to
                        // assign.
                        values.put(DownloadColumns._id.name(), Integer.valueOf(id));
                        int downloadId = deletebookCursor.getInt(downloadIdInx);
                        values.put(DownloadColumns.download_id.name(), Integer.valueOf(downloadId));
                        int isRead = deletebookCursor.getInt(isreadInx);
                        values.put(DownloadColumns.is_read.name(), Integer.valueOf(isRead));
                        // gid is read as a long, while _id and download_id above are read as ints.
                        long gid = deletebookCursor.getLong(gidInx2);
                        values.put(DownloadColumns.gid.name(), Long.valueOf(gid));
                        String viewposition = deletebookCursor.getString(viewpositionInx);
                        values.put(DownloadColumns.viewposition.name(), viewposition);
                        int booktype = deletebookCursor.getInt(booktypeInx);
                        values.put(DownloadColumns.booktype.name(), Integer.valueOf(booktype));
                        String bookauthor = deletebookCursor.getString(bookauthorInx);
                        values.put(DownloadColumns.bookauthor.name(), bookauthor);
                        String bookname = deletebookCursor.getString(booknameInx);
                        values.put(DownloadColumns.bookname.name(), bookname);
                        String bookcoverurl = deletebookCursor.getString(bookcoverurlInx);
                        values.put(DownloadColumns.bookcoverurl.name(), bookcoverurl);
                        String booknewchapter = deletebookCursor.getString(booknewchapterInx);
                        values.put(DownloadColumns.booknewchapter.name(), booknewchapter);
                        long bookupdatetime = deletebookCursor.getLong(bookupdatetimeInx);
                        values.put(DownloadColumns.bookupdatetime.name(), Long.valueOf(bookupdatetime));
                        long bookneednewtime = deletebookCursor.getLong(bookneednewtimeInx);
                        values.put(DownloadColumns.bookneednewtime.name(), Long.valueOf(bookneednewtime));
                        String booksrc = deletebookCursor.getString(booksrcInx);
                        values.put(DownloadColumns.booksrc.name(), booksrc);
                        String bookdownloadinfo = deletebookCursor.getString(bookdownloadinfoInx);
                        values.put(DownloadColumns.bookdownloadinfo.name(), bookdownloadinfo);
                        int bookneednew = deletebookCursor.getInt(bookneednewInx);
                        values.put(DownloadColumns.bookneednew.name(), Integer.valueOf(bookneednew));
                        long bookreadtime = deletebookCursor.getLong(bookreadtimeInx);
                        values.put(DownloadColumns.bookreadtime.name(), Long.valueOf(bookreadtime));
                        String bookcurrentchapter = deletebookCursor.getString(bookcurrentchapterInx);
                        values.put(DownloadColumns.bookcurrentchapter.name(), bookcurrentchapter);
                        String attachment = deletebookCursor.getString(attachmentInx);
                        values.put(DownloadColumns.attachment.name(), attachment);
                        String lastcid = deletebookCursor.getString(lastcidInx);
                        values.put(DownloadColumns.lastcid.name(), lastcid);
                        String lastchapter = deletebookCursor.getString(lastchapterInx);
                        values.put(DownloadColumns.lastchapter.name(), lastchapter);
                        String offlineurl = deletebookCursor.getString(offlineurlInx);
                        values.put(DownloadColumns.offlineurl.name(), offlineurl);
                        long offlineurltime = deletebookCursor.getLong(offlineurltimeInx);
                        values.put(DownloadColumns.offlineurltime.name(), Long.valueOf(offlineurltime));
                        String bookfree = deletebookCursor.getString(bookfreeInx);
                        values.put(DownloadColumns.bookfree.name(), bookfree);
                        String autobuy = deletebookCursor.getString(autobuyInx);
                        values.put(DownloadColumns.autobuy.name(), autobuy);
                        // viewprogress and, further down, chapterprogress are the only columns
                        // copied as floats.
                        float viewprogress = deletebookCursor.getFloat(viewprogressInx);
                        values.put(DownloadColumns.viewprogress.name(), Float.valueOf(viewprogress));
                        String txtid = deletebookCursor.getString(txtidInx);
                        values.put(DownloadColumns.txtid.name(), txtid);
                        long bookaccesstime = deletebookCursor.getLong(bookaccesstimeInx);
                        values.put(DownloadColumns.bookaccesstime.name(), Long.valueOf(bookaccesstime));
                        String uid = deletebookCursor.getString(uidInx);
                        values.put(DownloadColumns.uid.name(), uid);
                        String operatestatus = deletebookCursor.getString(operatestatusInx);
                        values.put(DownloadColumns.operatestatus.name(), operatestatus);
                        long opertetime = deletebookCursor.getLong(operatetimeInx);
                        values.put(DownloadColumns.operatetime.name(), Long.valueOf(opertetime));
                        String currentCid = deletebookCursor.getString(currentcidInx);
                        values.put(DownloadColumns.currentcid.name(), currentCid);
                        float chapterProgress = deletebookCursor.getFloat(chapterProgressInx);
                        values.put(DownloadColumns.chapterprogress.name(), Float.valueOf(chapterProgress));
                        int contentType = deletebookCursor.getInt(contentTypeInx);
                        values.put(DownloadColumns.contenttype.name(), Integer.valueOf(contentType));
                        // "extra1" is looked up by its literal name, not through
                        // DownloadColumns.
                        String extra1 = deletebookCursor.getString(extra1Inx);
                        values.put("extra1", extra1);
                        // The row id that insert returns is not used; the loop moves straight on
                        // to the next source row.
                        db.insert("searchboxdownload", null, values);
                    }
                    // Reached only after every row was inserted without an exception; only then
                    // does endTransaction in the outer finally commit the copy.
                    db.setTransactionSuccessful();
                    System.currentTimeMillis();
                }
            } catch (Exception e7) {
                // Catches failures of the raw table query and of the copy branch; the provider
                // branch catches its own.
                e7.printStackTrace();
            } finally {
                try {
                    if (copyTransaction) {
                        db.endTransaction();
                    }
                } catch (Exception e8) {
                    e8.printStackTrace();
                }
                // Both cursors are closed here whatever happened; queryDownloadCursor is set only
                // by the provider branch.
                NovelUtils.closeCursor(deletebookCursor);
                NovelUtils.closeCursor(queryDownloadCursor);
            }
        }
    }
}
