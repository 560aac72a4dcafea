package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.app.DebugConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.sqlutil.SqlBuilders;
import java.util.ArrayList;

public class BookDownloadDao {

    /**
     * queryCompletedDownloads looks these columns up by name, so a name dropped from this
     * projection makes getColumnIndex return -1 and the read of that column fails.
     */
    public static final String[] DOWNLOAD_COLUMNS = new String[]{"_id", "title", "mimetype", "total_bytes", "status", "current_bytes", "lastmod", "_data", "extra_info"};
    public SQLiteOpenHelper dbHelper2;
    public boolean dirty = false;

    /**
     * 按 gid 更新记录
     *
     * @param db   写DB
     */
    public final void updateSearchBoxEntry(SQLiteDatabase db, OnlineBookInfo data) {
        this.dirty = true;
        StringBuilder builder = new StringBuilder();
        String where = SqlBuilders.finishSelection(this, SqlBuilders.appendColumn(DownloadColumns.gid, builder, "=? "));

        String[] whereArgs = new String[]{String.valueOf(data.gid)};

        db.update("searchboxdownload", buildValues(data), where, whereArgs);
    }

    public ArrayList<VideoItem> queryCompletedDownloads() {
        ArrayList<VideoItem> downloads = new ArrayList<>();
        String downloadSelectionString = "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ?";
        Cursor cursor = null;
        String[] downloadSelectionArgs = new String[]{String.valueOf(200), String.valueOf(1), String.valueOf(1)};

        try {
            ContentResolver resolver = DebugConfig.getAppContext().getContentResolver();
            cursor = resolver.query(DownloadsContract.CONTENT_URI, DOWNLOAD_COLUMNS, downloadSelectionString, downloadSelectionArgs, "lastmod DESC");

            if (cursor != null && cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex("_id");
                int mimeIndex = cursor.getColumnIndex("mimetype");
                int sizeIndex = cursor.getColumnIndex("total_bytes");
                int urlIndex = cursor.getColumnIndex("_data");
                int nameIndex = cursor.getColumnIndex("title");
                int timeIndex = cursor.getColumnIndex("lastmod");

                cursor.moveToFirst();

                // This is a do-while, so the first row is read before moveToNext is checked. The
                // getCount guard above keeps an empty cursor out of it. A continue still jumps to
                // moveToNext, so skipping a row does not stall the loop.
                do {
                    String extType = cursor.getString(mimeIndex);
                    String title = cursor.getString(nameIndex);
                    int typeId = ShelfTextFormatter.indexOf(ShelfTextFormatter.normalize(title), extType);
                    // Only rows whose title and MIME type map to type 6 become items. Every other
                    // finished download is skipped.
                    if (6 != typeId) {
                        continue;
                    }

                    VideoItem item = new VideoItem();
                    long id = cursor.getLong(idIndex);
                    Cursor c = null;

                    // Each row has its own try, so a failure drops only that row and the rest
                    // still load. The per-row cursor is closed on every pass.
                    try {
                        c = queryByDownloadId(id);
                        if (c != null && c.moveToFirst()) {
                            //已经有评分和点位了
                            item.rating = c.getFloat(c.getColumnIndex(DownloadColumns.viewprogress.name()));
                            item.viewPosition = c.getString(c.getColumnIndex(DownloadColumns.viewposition.name()));
                            item.gid = c.getLong(c.getColumnIndex(DownloadColumns.gid.name()));
                            item.genre = c.getString(c.getColumnIndex(DownloadColumns.bookauthor.name()));
                            item.author = c.getString(c.getColumnIndex(DownloadColumns.bookcoverurl.name()));
                            item.copyright = c.getString(c.getColumnIndex(DownloadColumns.bookfree.name()));
                            item.link = c.getString(c.getColumnIndex(DownloadColumns.txtid.name()));
                        } else {
                            // If there is no stored book row, rating -1 and an empty position mark
                            // "nothing saved yet". gid and the text fields keep their defaults.
                            item.rating = -1.0F;
                            item.viewPosition = "";
                        }
                        // These fields always come from the downloads provider row, whether or not
                        // a book row was found.
                        item.totalBytes = cursor.getLong(sizeIndex);
                        item.title = title;
                        item.filePath = cursor.getString(urlIndex);
                        item.lastMod = cursor.getLong(timeIndex);
                        item.downloadId = id;
                        downloads.add(item);
                    } catch (Exception e) {
                        if (DebugConfig.DEBUG) {
                            e.printStackTrace();
                        }
                    } finally {
                        NovelUtils.closeQuietly(c);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any outer failure returns the items collected so far, so the caller may get a
            // partial list.
            e.printStackTrace();
        } finally {
            NovelUtils.closeQuietly(cursor);
        }

        return downloads;
    }

    public void insertIfAbsent(OnlineBookInfo data) {
        this.dirty = true;
        Cursor cursor = findByGid(data.gid);
        try {
            // A null cursor counts as "absent", so a lookup that returned nothing at all still
            // leads to an insert.
            if (cursor == null || cursor.getCount() == 0) {
                runDbTask(new SearchBoxInsertOperation(this, data), null);
            }
        } finally {
            NovelUtils.closeQuietly(cursor);
        }
    }

    /**
     * 查询
     *
     * @param limit 条目数
     */
    public ArrayList<OnlineBookInfo> queryRecentBooks(int limit) {
        ArrayList<OnlineBookInfo> list = new ArrayList<>();
        Cursor query = null;
        SQLiteDatabase database = null;
        try {
            database = dbHelper2.getReadableDatabase();

            String columns = DownloadColumns.gid.name() + "," +
                    DownloadColumns.bookcoverurl.name() + "," +
                    DownloadColumns.bookname.name() + "," +
                    DownloadColumns.booknewchapter.name() + "," +
                    DownloadColumns.bookupdatetime.name() + "," +
                    DownloadColumns.viewposition.name() + "," +
                    DownloadColumns.booksrc.name() + "," +
                    DownloadColumns.bookreadtime.name() + "," +
                    DownloadColumns.bookaccesstime.name() + "," +
                    DownloadColumns.bookneednew.name() + "," +
                    DownloadColumns.booktype.name() + "," +
                    DownloadColumns.contenttype.name() + "," +
                    DownloadColumns.download_id.name() + "," +
                    DownloadColumns.bookcurrentchapter.name() + "," +
                    DownloadColumns.operatetime.name() + "," +
                    DownloadColumns.currentcid.name() + "," +
                    DownloadColumns.viewprogress.name() + "," +
                    DownloadColumns.bookauthor.name() + "," +
                    "extra1";

            // deletedSelection() is concatenated with no separator. Its result must therefore be
            // empty or start with its own connective.
            final String selection = DownloadColumns.booktype.name() + " = ? and " +
                    DownloadColumns.download_id.name() + " < 0" + deletedSelection();


            database.beginTransaction();
            // The limit is pasted into the SQL text. SQLite treats a negative LIMIT as no limit,
            // so limit = -1 returns every matching row. The only bound argument, "1", fills the
            // booktype placeholder.
            query = database.rawQuery("select " + columns + " from " + "searchboxdownload" + " where " + selection + " order by " + DownloadColumns.bookreadtime.name() + " desc limit " + limit, new String[]{String.valueOf(1)});
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // If getReadableDatabase throws a SQLException, no transaction was begun and query
            // stays null, so an empty list is returned. Other exception types are not caught here.
            if (database != null) {
                database.endTransaction();
            }
        }


        try {
            if (query != null && query.getCount() > 0) {

                final int idIndex = query.getColumnIndex(DownloadColumns.gid.name());
                final int coverUrl = query.getColumnIndex(DownloadColumns.bookcoverurl.name());
                final int bookName = query.getColumnIndex(DownloadColumns.bookname.name());
                final int bookNewChapter = query.getColumnIndex(DownloadColumns.booknewchapter.name());
                final int bookLastUpdate = query.getColumnIndex(DownloadColumns.bookupdatetime.name());
                final int bookViewPosition = query.getColumnIndex(DownloadColumns.viewposition.name());
                final int bookSrc = query.getColumnIndex(DownloadColumns.booksrc.name());
                final int bookReadTime = query.getColumnIndex(DownloadColumns.bookreadtime.name());
                final int bookAccessTime = query.getColumnIndex(DownloadColumns.bookaccesstime.name());
                final int bookNeedNew = query.getColumnIndex(DownloadColumns.bookneednew.name());
                final int bookType = query.getColumnIndex(DownloadColumns.booktype.name());

                final int contentType = query.getColumnIndex(DownloadColumns.contenttype.name());

                final int downloadId = query.getColumnIndex(DownloadColumns.download_id.name());
                final int currentChapter = query.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                final int operateTime = query.getColumnIndex(DownloadColumns.operatetime.name());
                final int currentCid = query.getColumnIndex(DownloadColumns.currentcid.name());
                final int progress = query.getColumnIndex(DownloadColumns.viewprogress.name());
                final int author = query.getColumnIndex(DownloadColumns.bookauthor.name());
                final int extra1 = query.getColumnIndex("extra1");


                query.moveToFirst();
                do {
                    // The arguments are positional and must stay in the OnlineBookInfo
                    // constructor's order. Only the column indexes above are resolved by name.
                    list.add(new OnlineBookInfo(
                            query.getLong(idIndex),
                            query.getString(coverUrl),
                            query.getString(bookName),
                            query.getString(bookNewChapter),
                            query.getLong(bookLastUpdate),
                            query.getString(bookViewPosition),
                            query.getString(bookSrc),
                            query.getLong(bookReadTime),
                            query.getLong(bookAccessTime),
                            query.getInt(bookNeedNew),
                            query.getInt(bookType),
                            query.getInt(contentType),
                            query.getLong(downloadId),
                            query.getString(currentChapter),
                            query.getLong(operateTime),
                            query.getString(currentCid),
                            query.getFloat(progress),
                            query.getString(author),
                            query.getString(extra1)));
                } while (query.moveToNext());
            }

        } catch (Exception e) {

            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        } finally {

            NovelUtils.closeQuietly(query);
        }
        return list;
    }

    /**
     * synchronized keeps two saveBook calls on this instance from both seeing no row for the same
     * gid and both inserting.
     */
    public synchronized void saveBook(final OnlineBookInfo data, final boolean mustInsert, final boolean needUpdate) {
        this.dirty = true;
        Cursor cursor = findByGid(data.gid);
        try {
            DownloadRecordTask downloadRecordTask = new DownloadRecordTask(this, data, needUpdate);
            if (cursor == null || cursor.getCount() == 0) {
                BookStatusOperation insertOperation = new BookStatusOperation(this, data, needUpdate);
                // With mustInsert, the record task is handed to runDbTask together with the
                // insert. Otherwise its onComplete is called here, right after runDbTask is
                // called.
                if (mustInsert) {
                    runDbTask(insertOperation, downloadRecordTask);
                } else {
                    runDbTask(insertOperation, null);
                    downloadRecordTask.onComplete();
                }
                return;
            }
            this.dirty = true;
            // When a row for this gid already exists, it is given type 1 instead of being inserted
            // again.
            runDbTask(new BookTypeOperation(this, data, 1), downloadRecordTask);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            NovelUtils.closeQuietly(cursor);
        }
    }

    public void updateBookType(AbstractReaderData adata, int type) {
        this.dirty = true;

        StringBuilder builder = new StringBuilder();
        // The opening parenthesis is closed by the last ")" below. Without it, AND would bind
        // tighter than the ORs and rows with any gid would match.
        StringBuilder gidPart = SqlBuilders.appendColumn(DownloadColumns.gid, builder, "=? AND (");
        DownloadColumns booktype = DownloadColumns.booktype;
        // gid 匹配且 booktype 为 1、2 或 0
        String selection = SqlBuilders.finishSelection(this,
                SqlBuilders.appendComparison(booktype,
                        SqlBuilders.appendComparison(booktype,
                                SqlBuilders.appendComparison(booktype, gidPart, " = ", 1, " OR "),
                                " = ", 2, " OR "),
                        " = ", 0, ")"));

        // gid is the only placeholder. The three booktype values are written into the SQL as
        // literals.
        String[] selectionArgs = new String[]{String.valueOf(adata.gid)};

        runDbTask(new BookUpdateOperation(this, adata, type, selection, selectionArgs), null);
    }
}
