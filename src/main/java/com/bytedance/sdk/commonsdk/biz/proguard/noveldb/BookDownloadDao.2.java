package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.app.DebugConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.DbUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OfflineUrl;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import java.util.List;

public class BookDownloadDao {

    public boolean dirty = false;
    public DownloadTaskStore cache;

    /**
     * Sets dirty before the argument checks, so even a call with a null database or an empty list
     * marks the dao dirty.
     */
    public static void insertBatch(BookDownloadDao dao,
                                   SQLiteDatabase db,
                                   List books) {
        dao.dirty = true;
        if (db == null || books == null || books.isEmpty()) {
            return;
        }
        // Builds a single multi-row INSERT statement for all records
        StringBuilder sb = new StringBuilder();
        // The column list below and the value tuple built per book must stay in the same order and
        // count (33 columns); adding a column means adding a value at the same position.
        sb.append("INSERT INTO searchboxdownload (");
        StringBuilder sb2 = new StringBuilder();
        sb2.append(DownloadColumns.autobuy.name() + ",");
        sb2.append(DownloadColumns.bookauthor.name() + ",");
        sb2.append(DownloadColumns.booknewchapter.name() + ",");
        sb2.append(DownloadColumns.bookcurrentchapter.name() + ",");
        sb2.append(DownloadColumns.bookname.name() + ",");
        sb2.append(DownloadColumns.bookcoverurl.name() + ",");
        sb2.append(DownloadColumns.gid.name() + ",");
        sb2.append(DownloadColumns.bookneednewtime.name() + ",");
        sb2.append(DownloadColumns.bookupdatetime.name() + ",");
        sb2.append(DownloadColumns.booksrc.name() + ",");
        sb2.append(DownloadColumns.bookreadtime.name() + ",");
        sb2.append(DownloadColumns.bookaccesstime.name() + ",");
        sb2.append(DownloadColumns.booktype.name() + ",");
        sb2.append(DownloadColumns.contenttype.name() + ",");
        sb2.append(DownloadColumns.viewprogress.name() + ",");
        sb2.append(DownloadColumns.viewposition.name() + ",");
        sb2.append(DownloadColumns.bookdownloadinfo.name() + ",");
        sb2.append(DownloadColumns.download_id.name() + ",");
        sb2.append(DownloadColumns.bookfree.name() + ",");
        sb2.append(DownloadColumns.txtid.name() + ",");
        sb2.append(DownloadColumns.uid.name() + ",");
        sb2.append(DownloadColumns.operatestatus.name() + ",");
        sb2.append(DownloadColumns.operatetime.name() + ",");
        sb2.append(DownloadColumns.currentcid.name() + ",");
        sb2.append(DownloadColumns.chapterprogress.name() + ",");
        sb2.append(DownloadColumns.bookneednew.name() + ",");
        sb2.append(DownloadColumns.is_read.name() + ",");
        sb2.append(DownloadColumns.offlineurltime.name() + ",");
        sb2.append(DownloadColumns.attachment.name() + ",");
        sb2.append(DownloadColumns.lastcid.name() + ",");
        sb2.append(DownloadColumns.lastchapter.name() + ",");
        sb2.append(DownloadColumns.offlineurl.name() + ",");
        sb2.append("extra1");
        // Result has the form INSERT INTO searchboxdownload (autobuy,...,extra1) VALUES
        // (...),(...), one tuple per book.
        sb.append(sb2.toString()).append(") VALUES ");
        for (int i = 0; i < books.size(); i++) {
            // A book that throws while its tuple is built is skipped, and the remaining books are
            // still appended.
            try {
                OnlineBookInfo book = (OnlineBookInfo) books.get(i);
                StringBuilder sb3 = new StringBuilder();

                // autobuy
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.subtitle)));
                sb3.append(",");

                // bookauthor
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.author)));
                sb3.append(",");

                // booknewchapter
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.latestChapter)));
                sb3.append(",");

                // bookcurrentchapter
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.currentChapter)));
                sb3.append(",");

                // bookname
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.novelName)));
                sb3.append(",");

                // bookcoverurl
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.coverUrl)));
                sb3.append(",");

                // gid
                sb3.append(book.gid);
                sb3.append(",");

                // bookneednewtime
                sb3.append(Math.abs(book.responseTime - book.updateTime));
                sb3.append(",");

                // bookupdatetime
                sb3.append(book.updateTime);
                sb3.append(",");

                // booksrc
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.novelSrc)));
                sb3.append(",");

                // bookreadtime
                sb3.append(book.createTime);
                sb3.append(",");

                // bookaccesstime
                sb3.append(book.accessTime);
                sb3.append(",");

                // booktype
                sb3.append(1);
                sb3.append(",");

                // contenttype
                sb3.append(book.contentType);
                sb3.append(",");

                // viewprogress
                sb3.append(book.progress);
                sb3.append(",");

                // viewposition
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.viewPosition)));
                sb3.append(",");

                // bookdownloadinfo
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.downloadInfo)));
                sb3.append(",");

                // download_id
                sb3.append(-1);
                sb3.append(",");

                // bookfree
                String bookfree = dao.emptyIfNull(book.getBookFree());
                // A missing or empty value is stored as "1".
                if (TextUtils.isEmpty(bookfree)) {
                    bookfree = "1";
                }
                sb3.append(DatabaseUtils.sqlEscapeString(bookfree));
                sb3.append(",");

                // txtid
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.rawData)));
                sb3.append(",");

                // uid
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(NovelUtility.getUid())));
                sb3.append(",");

                // operatestatus
                sb3.append("'").append(dao.emptyIfNull("add")).append("'");
                sb3.append(",");

                // operatetime
                sb3.append(book.fileSize);
                sb3.append(",");

                // currentcid
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.currentCid)));
                sb3.append(",");

                // chapterprogress
                sb3.append(book.progress);
                sb3.append(",");

                // bookneednew
                sb3.append(book.chapterCount);
                sb3.append(",");

                // is_read
                sb3.append(1);
                sb3.append(",");

                // offlineurltime
                sb3.append(-1);
                sb3.append(",");

                // attachment
                sb3.append("''");
                sb3.append(",");

                // lastcid
                sb3.append("''");
                sb3.append(",");

                // lastchapter
                sb3.append("''");
                sb3.append(",");

                // offlineurl
                sb3.append("''");
                sb3.append(",");

                // extra1
                sb3.append(DatabaseUtils.sqlEscapeString(dao.emptyIfNull(book.extra)));

                // Tuples are comma-separated, with no comma after the last one.
                if (i == books.size() - 1) {
                    sb.append("(" + sb3.toString() + ")");
                } else {
                    sb.append("(" + sb3.toString() + "),");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All rows go in one statement, so SQLite applies them together; an SQLException from
        // execSQL is not caught here and reaches the caller.
        db.execSQL(sb.toString());
    }

    // Reads the stored offline URL and its timestamp for the given gid
    public OfflineUrl queryOfflineUrl(long novelId) {
        Cursor cursor = queryByGid(novelId);
        OfflineUrl offlineUrlEntity = new OfflineUrl();
        try {
            // Only the first matching row is read, even if several rows share the gid.
            if (cursor != null && cursor.getCount() > 0) {
                // getColumnIndex returns -1 for an unknown column, and the read that follows then
                // throws, which the catch below absorbs.
                int url = cursor.getColumnIndex(DownloadColumns.offlineurl.name());
                int cacheTime = cursor.getColumnIndex(DownloadColumns.offlineurltime.name());
                cursor.moveToFirst();
                offlineUrlEntity.url = cursor.getString(url);
                offlineUrlEntity.cacheTime = (cursor.getLong(cacheTime));
            }
        } catch (Exception e) {
            // Failures are swallowed; the stack trace is printed only in debug builds.
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // Runs on every path, including the null-cursor and exception paths.
            DbUtils.closeQuietly(cursor);
        }
        return offlineUrlEntity;
    }
}
