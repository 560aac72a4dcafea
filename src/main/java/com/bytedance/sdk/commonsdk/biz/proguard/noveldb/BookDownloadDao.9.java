package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for downloaded book records. Every write entry point shown sets dirty, and it is
 * never cleared here.
 */
public class BookDownloadDao {
    public static BookDownloadDao instance;
    public boolean dirty = false;
    public SQLiteOpenHelper dbHelper2;
    public DownloadTaskStore cache;

    /**
     * 设置为删除状态
     */
    public void markBooksDeleted(List<Long> gids, boolean notify, boolean async) {
        // dirty is set before the empty check, so even a call with a null or empty list marks the
        // dao dirty.
        dirty = true;
        if (gids == null || gids.size() == 0) {
            return;
        }
        List<AbstractReaderData> deletedItems = new ArrayList<>();
        String selection = null, args[] = new String[0];
        Map<Long, AbstractReaderData> deletedGidsMap = new HashMap<>();
        // A null selection with no args reads every row, not just the requested gids. The whole
        // table is loaded into the map before the filter runs.
        Cursor cursor = queryCursor(selection, args);
        try {
            // The count check is needed because the do-while reads the current row before any
            // moveToNext. On an empty cursor it would read a row that does not exist.
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int bookTypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int coverUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookNameIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookNeednewtimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int bookNewChapterIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookUpdateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int bookViewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookDownloadInfoIndex = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int bookIsReadIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int bookViewProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int bookAuthorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int bookNeedNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookCurrentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int bookReadTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookAccessTimeIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int lastcidIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastchapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int attachmentIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int byfreeIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtidIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int uidIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int opRrpStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int bookChapterProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                cursor.moveToFirst();
                do {
                    AbstractReaderData bookItem = null;
                    int bookType = cursor.getInt(bookTypeIndex);
                    // A bookType of 0 builds a VideoItem. Any other value builds an
                    // OnlineBookInfo, which also reads booksrc and bookcurrentchapter.
                    if (bookType == 0) {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookViewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new VideoItem(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookViewPosition, isRead, viewProgress, author, bookNeedNew, bookReadTime, bookAccessTime,
                                bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    } else {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookSrc = cursor.getString(bookSrcIndex);
                        String viewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        String bookCurrentChapter = cursor.getString(bookCurrentChapterIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new OnlineBookInfo(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookSrc, viewPosition, isRead, viewProgress, author, bookNeedNew, bookCurrentChapter,
                                bookReadTime, bookAccessTime, bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    }
                    // Rows are keyed by gid. If two rows share a gid, the later row replaces the
                    // earlier one.
                    deletedGidsMap.put(bookItem.gid, bookItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure while reading stops the loop. Rows already read stay in the map and are
            // still processed below. The stack trace is printed only in debug builds.
            if (AppHelper.debug) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeQuietly(cursor);
        }
        // deletedItems keeps the order of the requested gids. A gid with no stored row is left out
        // of it. If a gid appears twice in the list, its item is added twice.
        for (Long gid : gids) {
            BookInfo bookItem = (BookInfo) deletedGidsMap.get(gid);
            if (bookItem != null) {
                bookItem.operateStatus = "del";
                // Each item gets its own timestamp, so times within one batch can differ by a few
                // milliseconds.
                bookItem.operateTime = System.currentTimeMillis();
                deletedItems.add(bookItem);
            }
        }
        BookDeleteTask task = new BookDeleteTask(this, notify, deletedItems);
        // The delete op receives the full gids list, including gids that had no row. The follow-up
        // task receives only the rows that were found.
        runDbTask(new BatchDeleteOp(this, gids, async), task);
    }

    /**
     * Returns the gids of rows whose booktype and contenttype are both 1, further narrowed by
     * extraWhereClause. On a query error the list is empty. On a read error it holds the gids read
     * up to that point.
     */
    public ArrayList<Long> queryAllGids() {
        ArrayList<Long> list = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        // the transaction is closed before the cursor is read
        try {
            // Only SQLException is caught here. Any other exception from opening the database or
            // running the query reaches the caller.
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select ").append(DownloadColumns.gid.name()).append(" from ").append("searchboxdownload");
            queryBuilder.append(" where ").append(DownloadColumns.booktype.name()).append(" = ? AND ").append(DownloadColumns.contenttype.name()).append(" = ? ").append(extraWhereClause());
            // The two args bind, in order, to the booktype and contenttype placeholders.
            cursor = db.rawQuery(queryBuilder.toString(), new String[]{String.valueOf(1), String.valueOf(1)});
            db.setTransactionSuccessful();
        } catch (SQLException e2) {
            e2.printStackTrace();
        } finally {
            if (db != null) {
                // If rawQuery threw, the transaction ends without being marked successful. The
                // block only reads, so nothing is lost.
                db.endTransaction();
            }
        }
        try {
            // An empty or null cursor returns an empty list. Read errors are swallowed without
            // logging.
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                cursor.moveToFirst();
                do {
                    long gid = cursor.getLong(gidIndex);
                    list.add(gid);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            NovelUtils.closeQuietly(cursor);
        }
        return list;
    }

    public Map<String, BookInfo> queryAllBooks() {
        // In SQL a comparison with NULL is never true, so this excludes rows whose txtid is NULL
        // as well as rows whose txtid is empty.
        String selection = DownloadColumns.txtid.name() + " != ? ";
        String[] args = {""};
        Map books = new HashMap<>();
        Cursor cursor = queryCursor(selection, args);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int bookTypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int coverUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookNameIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookNeednewtimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int bookNewChapterIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookUpdateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int bookViewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int bookSrcIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookDownloadInfoIndex = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int bookIsReadIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int bookViewProgressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int bookAuthorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int bookNeedNewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookCurrentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int bookReadTimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookAccessTimeIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int lastcidIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastchapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int attachmentIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int byfreeIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int txtidIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int uidIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int opRrpStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int bookChapterProgressIndex = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                cursor.moveToFirst();
                do {
                    AbstractReaderData bookItem = null;
                    int bookType = cursor.getInt(bookTypeIndex);
                    // This uses the same type split as in markBooksDeleted. If the column mapping
                    // changes, both copies must change together.
                    if (bookType == 0) {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookViewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new VideoItem(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookViewPosition, isRead, viewProgress, author, bookNeedNew, bookReadTime, bookAccessTime,
                                bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    } else {
                        long gid = cursor.getLong(gidIndex);
                        String bookName = cursor.getString(bookNameIndex);
                        long updateTime = cursor.getInt(bookNeednewtimeIndex);
                        String bookNewChapter = cursor.getString(bookNewChapterIndex);
                        String phoneBookCoverUrl = cursor.getString(coverUrlIndex);
                        long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                        String bookSrc = cursor.getString(bookSrcIndex);
                        String viewPosition = cursor.getString(bookViewPositionIndex);
                        int isReadInt = cursor.getInt(bookIsReadIndex);
                        boolean isRead = isReadInt != 1;
                        Float viewProgress = cursor.getFloat(bookViewProgressIndex);
                        String author = cursor.getString(bookAuthorIndex);
                        int bookNeedNew = cursor.getInt(bookNeedNewIndex);
                        String bookCurrentChapter = cursor.getString(bookCurrentChapterIndex);
                        long bookReadTime = cursor.getLong(bookReadTimeIndex);
                        long bookAccessTime = cursor.getLong(bookAccessTimeIndex);
                        String bookdownloadinfo = cursor.getString(bookDownloadInfoIndex);
                        String lastcid = cursor.getString(lastcidIndex);
                        String lastchapter = cursor.getString(lastchapterIndex);
                        String attachment = cursor.getString(attachmentIndex);
                        String byfree = cursor.getString(byfreeIndex);
                        String txtid = cursor.getString(txtidIndex);
                        String uid = cursor.getString(uidIndex);
                        String operateStatus = cursor.getString(opRrpStatusIndex);
                        long operateTime = cursor.getLong(operateTimeIndex);
                        String currentCid = cursor.getString(currentCidIndex);
                        float chapterProgress = cursor.getFloat(bookChapterProgressIndex);
                        bookItem = new OnlineBookInfo(gid, bookType,
                                bookName, updateTime, bookNewChapter, phoneBookCoverUrl, bookUpdateTime, bookSrc, viewPosition, isRead, viewProgress, author, bookNeedNew, bookCurrentChapter,
                                bookReadTime, bookAccessTime, bookdownloadinfo, lastcid, lastchapter, attachment, byfree, txtid, uid, operateStatus, operateTime, currentCid, chapterProgress);
                    }
                    // Books are keyed by bookKey, not by gid. Rows sharing a bookKey collapse to
                    // the last one read.
                    books.put(bookItem.bookKey, bookItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A read failure returns the books collected so far rather than an empty map.
            if (AppHelper.debug) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeQuietly(cursor);
        }
        return books;
    }

    /**
     * Builds the full set of columns for one online book: the base values from toContentValues,
     * plus the optional fields below. Empty or null optional fields add no key, so an update with
     * these values leaves those columns as they were.
     */
    public final ContentValues toFullContentValues(OnlineBookInfo book) {
        ContentValues values = toContentValues(book);
        // The gap is stored only when both times are positive, and only as an absolute value, so
        // the order of the two times does not matter. Example: updateTime 1000 and responseTime
        // 1500 store 500, and so do updateTime 1500 and responseTime 1000. If either time is 0,
        // bookneednewtime is not written at all.
        if (book.updateTime > 0 && book.responseTime > 0) {
            values.put(DownloadColumns.bookneednewtime.name(), Math.abs(book.responseTime - book.updateTime));
        }
        if (!TextUtils.isEmpty(book.novelSrc)) {
            values.put(DownloadColumns.booksrc.name(), book.novelSrc);
        }
        if (!TextUtils.isEmpty(book.subtitle)) {
            // The subtitle is written to the autobuy column. Readers of autobuy must expect this
            // text.
            values.put(DownloadColumns.autobuy.name(), book.subtitle);
        }
        if (!TextUtils.isEmpty(book.extra)) {
            // This is a literal column name rather than a DownloadColumns entry, so renaming the
            // column means editing this string.
            values.put("extra1", book.extra);
        }
        return values;
    }

    // the first failing insert ends the whole batch
    public static void insertAll(BookDownloadDao dao, SQLiteDatabase db, List<OnlineBookInfo> books) {
        // The dao is marked dirty even when the list is null or empty.
        dao.dirty = true;
        if (books == null || books.isEmpty()) {
            return;
        }
        try {
            for (OnlineBookInfo book : books) {
                // No transaction is opened here. Rows inserted before a failure stay in the
                // database, and the failure is only printed.
                dao.insertRecord(db, book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
