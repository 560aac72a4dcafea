package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import java.util.ArrayList;

import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;

/**
 * Reads book download rows from the local "searchboxdownload" table through dbHelper2, and checks
 * download state through the downloads content provider.
 */
public class BookDownloadDao {

    /**
     * Projection for the downloads provider query in hasVisibleDownload. Only the row count is
     * used there, so the column order is not relied on.
     */
    public static final String[] DOWNLOAD_COLUMNS = {"_id", "title", "mimetype", "total_bytes", "status",
            "current_bytes", "lastmod", "_data", "extra_info"};

    /**
     * Must be set before findBookDownload with realTime true or queryUnfinishedDownloads runs. A
     * null helper throws a NullPointerException, which the SQLException handlers do not catch.
     */
    public SQLiteOpenHelper dbHelper2;


    /**
     * 根据id查询下载任务的信息
     */
    public OnlineBookInfo findBookDownload(long gid, boolean realTime) {
        // With realTime true the table is queried directly, matching gid and requiring booktype >=
        // 0. Otherwise the cursor comes from queryCursorById. Returns null when there is no row or
        // the query fails.
        Cursor c = null;
        if (realTime) {
            SQLiteDatabase sqLiteDatabase = null;
            try {
                sqLiteDatabase = dbHelper2.getReadableDatabase();
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached. An SQLException leaves c null, and the method then returns null.
                sqLiteDatabase.beginTransaction();
                // extraSelection() is appended with no separator, so it must be empty or start
                // with a space and a joining keyword such as AND.
                String sql = "select * from searchboxdownload where "
                        + DownloadColumns.gid.name()
                        + " = ?" + " AND " + DownloadColumns.booktype.name() + " >=0 "
                        + extraSelection();
                c = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(gid)});
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.endTransaction();
                }
            }
        } else {
            c = queryCursorById(gid);
        }
        OnlineBookInfo bookDownloadInfo = null;
        try {
            // Only the first row is read. If more than one row matches the gid, the rest are
            // ignored.
            if (c != null && c.getCount() > 0) {
                // getColumnIndex gives -1 for a column the cursor lacks, and the getter on -1
                // throws. The catch below then returns the object with only the fields set before
                // that point.
                int gidIndex = c.getColumnIndex(DownloadColumns.gid.name());
                int booktypeIndex = c.getColumnIndex(DownloadColumns.booktype.name());
                int bookcoverurlIndex = c.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int booknameIndex = c.getColumnIndex(DownloadColumns.bookname.name());
                int bookneednewtimeIndex = c.getColumnIndex(DownloadColumns.bookneednewtime
                        .name());
                int booknewchapterIndex = c.getColumnIndex(DownloadColumns.booknewchapter
                        .name());
                int bookupdatetimeIndex = c.getColumnIndex(DownloadColumns.bookupdatetime
                        .name());
                int viewpositionIndex = c.getColumnIndex(DownloadColumns.viewposition.name());
                int booksrcIndex = c.getColumnIndex(DownloadColumns.booksrc.name());
                int bookdownloadinfoIndex = c.getColumnIndex(DownloadColumns
                        .bookdownloadinfo
                        .name
                                ());
                int is_readIndex = c.getColumnIndex(DownloadColumns.is_read.name());
                int viewprogressIndex =
                        c.getColumnIndex(DownloadColumns.viewprogress.name());
                int bookauthorIndex = c.getColumnIndex(DownloadColumns.bookauthor.name());
                int bookneednewIndex = c.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookcurrentchapterIndex = c.getColumnIndex(DownloadColumns
                        .bookcurrentchapter.name());
                int bookreadtimeIndex = c.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstimeIndex = c.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int lastcidIndex = c.getColumnIndex(DownloadColumns.lastcid.name());
                int lastChapterIndex = c.getColumnIndex(DownloadColumns.lastchapter.name());
                int tagIndex = c.getColumnIndex(DownloadColumns.attachment.name());
                int categoryIndex = c.getColumnIndex(DownloadColumns.bookfree.name());
                int txtId = c.getColumnIndex(DownloadColumns.txtid.name());
                int autoBuy = c.getColumnIndex(DownloadColumns.autobuy.name());
                int uid = c.getColumnIndex(DownloadColumns.uid.name());
                int operateStatus = c.getColumnIndex(DownloadColumns.operatestatus.name());
                int operateTime = c.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCid = c.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress = c.getColumnIndex(DownloadColumns.chapterprogress.name());
                int contentTypeIndex = c.getColumnIndex(DownloadColumns.contenttype.name());
                int downloadIdIndex = c.getColumnIndex(DownloadColumns.download_id.name());
                int extraIndex = c.getColumnIndex("extra1");
                c.moveToFirst();

                bookDownloadInfo = new OnlineBookInfo();
                bookDownloadInfo.gid = c.getLong(gidIndex);
                // Several fields are filled from columns of a different name: booktype fills
                // chapterIndex, bookneednew fills chapterCount, lastcid fills sourceName, txtid
                // fills rawData, autobuy fills subtitle, uid fills flag, operatestatus fills
                // extraInfo and operatetime fills fileSize. listCloudSyncBooks reads the same
                // columns into the same fields.
                bookDownloadInfo.chapterIndex = c.getInt(booktypeIndex);
                bookDownloadInfo.novelName = c.getString(booknameIndex);
                bookDownloadInfo.novelUpdateTime = c.getInt(bookneednewtimeIndex);
                bookDownloadInfo.latestChapter = c.getString(booknewchapterIndex);
                bookDownloadInfo.coverUrl = c.getString(bookcoverurlIndex);
                bookDownloadInfo.updateTime = c.getLong(bookupdatetimeIndex);
                bookDownloadInfo.novelSrc = c.getString(booksrcIndex);
                bookDownloadInfo.viewPosition = c.getString(viewpositionIndex);
                // finished is true for any is_read value other than 1, such as 0.
                bookDownloadInfo.finished = c.getInt(is_readIndex) != 1;
                bookDownloadInfo.progress = c.getFloat(viewprogressIndex);
                bookDownloadInfo.author = c.getString(bookauthorIndex);
                bookDownloadInfo.chapterCount = c.getInt(bookneednewIndex);
                bookDownloadInfo.currentChapter = c.getString(bookcurrentchapterIndex);
                bookDownloadInfo.createTime = c.getLong(bookreadtimeIndex);
                bookDownloadInfo.accessTime = c.getLong(bookaccesstimeIndex);
                bookDownloadInfo.downloadInfo = c.getString(bookdownloadinfoIndex);
                bookDownloadInfo.sourceName = c.getString(lastcidIndex);
                bookDownloadInfo.lastChapterName = c.getString(lastChapterIndex);
                bookDownloadInfo.tag = c.getString(tagIndex);
                bookDownloadInfo.category = c.getString(categoryIndex);
                bookDownloadInfo.rawData = c.getString(txtId);
                bookDownloadInfo.subtitle = c.getString(autoBuy);
                bookDownloadInfo.flag = c.getString(uid);
                bookDownloadInfo.extraInfo = c.getString(operateStatus);
                bookDownloadInfo.fileSize = c.getLong(operateTime);
                bookDownloadInfo.currentCid = c.getString(currentCid);
                bookDownloadInfo.chapterProgress = c.getFloat(chapterProgress);
                bookDownloadInfo.contentType = c.getInt(contentTypeIndex);
                bookDownloadInfo.downloadId = c.getLong(downloadIdIndex);
                bookDownloadInfo.extra = c.getString(extraIndex);
            }
        } catch (Exception e) {
            if (AppHelper.debug)
                e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(c);
        }
        return bookDownloadInfo;
    }

    /**
     * 查询未下载完成的下载项
     */
    public ArrayList<OnlineBookInfo> queryUnfinishedDownloads() {
        // Lists rows with booktype 1 whose download_id is negative. The list is empty, never null,
        // when the query fails or matches nothing.
        ArrayList<OnlineBookInfo> operationList = new ArrayList<OnlineBookInfo>();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor c = null;
        try {
            sqLiteDatabase = dbHelper2.getReadableDatabase();
            StringBuilder allBookList = new StringBuilder();
            // Every column read below must appear in this list. A missing one gives index -1 and
            // makes the first row's read throw.
            allBookList.append(DownloadColumns.gid.name() + ",")
                    .append(DownloadColumns.bookcoverurl.name() + ",")
                    .append(DownloadColumns.bookname.name() + ",")
                    .append(DownloadColumns.booknewchapter.name() + ",")
                    .append(DownloadColumns.bookupdatetime.name() + ",")
                    .append(DownloadColumns.viewposition.name() + ",")
                    .append(DownloadColumns.booksrc.name() + ",")
                    .append(DownloadColumns.bookreadtime.name() + ",")
                    .append(DownloadColumns.bookaccesstime.name() + ",")
                    .append(DownloadColumns.bookneednew.name() + ",")
                    .append(DownloadColumns.booktype.name() + ",")
                    .append(DownloadColumns.contenttype.name() + ",")
                    .append(DownloadColumns.download_id.name() + ",")
                    .append(DownloadColumns.bookcurrentchapter.name() + ",")
                    .append(DownloadColumns.operatetime.name() + ",")
                    .append(DownloadColumns.currentcid.name() + ",")
                    .append(DownloadColumns.viewprogress.name() + ",")
                    .append(DownloadColumns.bookauthor.name() + ",")
                    .append("extra1");
            sqLiteDatabase.beginTransaction();

            StringBuilder SQL = new StringBuilder();
            // "< 0" is followed directly by extraSelection(), so the same spacing rule as in
            // findBookDownload applies.
            SQL.append("select ").append(allBookList.toString()).append(" from ").append("searchboxdownload")
                    .append(" where ").append(DownloadColumns.booktype.name()).append(" = ? and ")
                    .append(DownloadColumns.download_id.name()).append(" < 0").append(extraSelection());
            // The single argument binds booktype to 1.
            c = sqLiteDatabase.rawQuery(SQL.toString(), new String[]{String.valueOf(1)});
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.endTransaction();
        }
        try {
            if (c != null && c.getCount() > 0) {
                int gidIndex = c.getColumnIndex(DownloadColumns.gid.name());
                int bookcoverurlIndex = c.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int booknameIndex = c.getColumnIndex(DownloadColumns.bookname.name());
                int booknewchapterIndex = c.getColumnIndex(DownloadColumns.booknewchapter.name());
                int bookupdatetimeIndex = c.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewpositionIndex = c.getColumnIndex(DownloadColumns.viewposition.name());
                int booksrcIndex = c.getColumnIndex(DownloadColumns.booksrc.name());
                int bookreadtimeIndex = c.getColumnIndex(DownloadColumns.bookreadtime.name());
                int bookaccesstimeIndex = c.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int bookneednewIndex = c.getColumnIndex(DownloadColumns.bookneednew.name());
                int booktypeIndex = c.getColumnIndex(DownloadColumns.booktype.name());
                int contentTypeIndex = c.getColumnIndex(DownloadColumns.contenttype.name());
                int downloadIdIndex = c.getColumnIndex(DownloadColumns.download_id.name());
                int bookcurrentchapterIndex = c.getColumnIndex(DownloadColumns
                        .bookcurrentchapter.name());
                int operateTimeIndex = c.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCidIndex = c.getColumnIndex(DownloadColumns.currentcid.name());
                int viewProgressIndex = c.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorIndex = c.getColumnIndex(DownloadColumns.bookauthor.name());
                int extraIndex = c.getColumnIndex("extra1");
                c.moveToFirst();
                // getCount() > 0 was checked, so moveToFirst lands on a row and the do-while reads
                // each row once.
                do {
                    OnlineBookInfo info = new OnlineBookInfo(
                            c.getLong(gidIndex), c.getString(bookcoverurlIndex),
                            c.getString(booknameIndex), c.getString(booknewchapterIndex),
                            c.getLong(bookupdatetimeIndex), c.getString(viewpositionIndex),
                            c.getString(booksrcIndex), c.getLong(bookreadtimeIndex),
                            c.getLong(bookaccesstimeIndex), c.getInt(bookneednewIndex),
                            c.getInt(booktypeIndex),
                            c.getInt(contentTypeIndex), c.getLong(downloadIdIndex),
                            c.getString(bookcurrentchapterIndex),
                            c.getLong(operateTimeIndex), c.getString(currentCidIndex),
                            c.getFloat(viewProgressIndex), c.getString(authorIndex),
                            c.getString(extraIndex));
                    operationList.add(info);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // An exception while reading stops the loop. Rows added before it stay in the returned
            // list.
            if (AppHelper.debug)
                e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(c);
        }
        return operationList;
    }


    /**
     * 判断是否存在该下载id对应、状态不为200、在下载界面可见且未删除的下载任务
     */
    public boolean hasVisibleDownload(VideoItem bookInfo) {
        // True only when the downloads provider has a row with _id equal to downloadId whose
        // status is not 200, whose is_visible_in_downloads_ui is 1 and whose deleted is not 1. A
        // null item, a gid of 0 or less, or a negative downloadId gives false without a query.
        Cursor cursor = null;
        if (bookInfo != null) {
            if (bookInfo.gid > 0 && bookInfo.downloadId >= 0) {
                try {
                    ContentResolver resolver = AppHelper.getAppContext().getContentResolver();
                    String selection = "_id= ? AND status!= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
                    String[] selectionArgs = new String[]{String.valueOf(bookInfo.downloadId),
                            String.valueOf(200),
                            String.valueOf(1),
                            String.valueOf(1)
                    };
                    cursor = resolver.query(DownloadsContract.CONTENT_URI, DOWNLOAD_COLUMNS, selection, selectionArgs, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        // The finally block still closes the cursor on this return.
                        return true;
                    }
                } catch (Exception e) {
                    // Query errors are swallowed and reported as false.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the list for cloud sync from queryForCloudSync. Rows of type 1 are always kept, while
     * type 2 rows are filtered below and all other types are dropped.
     */
    public ArrayList<OnlineBookInfo> listCloudSyncBooks() {
        ArrayList<OnlineBookInfo> allBooks = new ArrayList<>();
        Cursor cursor = queryForCloudSync();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int booktypeIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int currentcidIndex = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int bookcurrentchapterIndex = cursor.getColumnIndex(DownloadColumns
                        .bookcurrentchapter.name());
                int viewpositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int bookneednewIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int bookreadtimeIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());
                int viewprogressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int extraInfoIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int fileSizeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                cursor.moveToFirst();
                do {
                    OnlineBookInfo info = new OnlineBookInfo();
                    info.gid = cursor.getLong(gidIndex);
                    info.chapterIndex = cursor.getInt(booktypeIndex);
                    info.currentCid = cursor.getString(currentcidIndex);
                    info.currentChapter = cursor.getString(bookcurrentchapterIndex);
                    info.viewPosition = cursor.getString(viewpositionIndex);
                    info.chapterCount = cursor.getInt(bookneednewIndex);
                    info.createTime = cursor.getLong(bookreadtimeIndex);
                    info.chapterProgress = cursor.getFloat(chapterProgress);
                    info.progress = cursor.getFloat(viewprogressIndex);
                    info.extraInfo = cursor.getString(extraInfoIndex);
                    info.fileSize = cursor.getLong(fileSizeIndex);
                    // 类型1全部保留；类型2仅保留标记为"del"且不在书架中的记录
                    if (info.chapterIndex != 1) {
                        if (info.chapterIndex != 2 || !TextUtils.equals(info.extraInfo, "del")) {
                            continue;
                        }
                        if (ShelfManager.getInstance().containsId(info.gid)) {
                            continue;
                        }
                    }
                    allBooks.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure while reading keeps the rows already added and returns them.
            if (AppHelper.debug)
                e.printStackTrace();
        } finally {
            NovelUtils.closeCursor(cursor);
        }
        return allBooks;
    }
}
