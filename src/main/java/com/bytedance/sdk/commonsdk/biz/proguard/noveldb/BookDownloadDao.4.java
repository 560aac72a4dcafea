package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.account.CloudUidProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadTaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.task9.TaskExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import app.download.db.DownloadColumns;

// This file shows part of the BookDownloadDao class. This part builds the content values for a
// book record, deletes and marks book downloads, runs database tasks, and queries visible downloads.
// Members used here and declared in other parts:
//   public OnlineBookInfo findBookDownload(long bookId, boolean flag)
//   public final Cursor queryByDownloadId(long downloadId)
//   public void deleteByIds(boolean deleteFiles, long... ids)
//   getTaskBean(long bookId), returning BaseTaskBean
public class BookDownloadDao {
  public DownloadTaskStore cache;
  public static final String[] DOWNLOAD_COLUMNS = new String[] {
      "_id", "title",
      "mimetype", "total_bytes",
      "status", "current_bytes",
      "lastmod", "_data", "extra_info"
  };
  public boolean dirty = false;

  /**
   * Only fields holding a value are put, so an update with these values leaves the other columns
   * untouched. Empty strings, non-positive numbers, and -1 for needNew and chapterProgress count
   * as unset.
   */
  public final ContentValues toContentValues(final AbstractReaderData bookInfo) {
    final ContentValues values = new ContentValues();
    if (!TextUtils.isEmpty(bookInfo.author)) {
      values.put(DownloadColumns.bookauthor.name(), bookInfo.author);
    }
    if (bookInfo.type > 0) {
      values.put(DownloadColumns.booktype.name(), bookInfo.type);
    }
    if (!TextUtils.isEmpty(bookInfo.latestChapter)) {
      values.put(DownloadColumns.booknewchapter.name(), bookInfo.latestChapter);
    }
    if (!TextUtils.isEmpty(bookInfo.title)) {
      values.put(DownloadColumns.bookname.name(), bookInfo.title);
    }
    if (!TextUtils.isEmpty(bookInfo.coverUrl)) {
      values.put(DownloadColumns.bookcoverurl.name(), bookInfo.coverUrl);
    }
    if (bookInfo.readTime > 0) {
      values.put(DownloadColumns.bookreadtime.name(), bookInfo.readTime);
    }
    if (bookInfo.accessTime > 0) {
      values.put(DownloadColumns.bookaccesstime.name(), bookInfo.accessTime);
    }
    if (bookInfo.gid > 0) {
      values.put(DownloadColumns.gid.name(), bookInfo.gid);
    }
    if (bookInfo.needNew != -1) {
      values.put(DownloadColumns.bookneednew.name(), bookInfo.needNew);
    }
    if (bookInfo.updateTime > 0) {
      values.put(DownloadColumns.bookupdatetime.name(), bookInfo.updateTime);
    }
    if (!TextUtils.isEmpty(bookInfo.lastCid)) {
      values.put(DownloadColumns.lastcid.name(), bookInfo.lastCid);
    }
    if (!TextUtils.isEmpty(bookInfo.downloadInfo)) {
      values.put(DownloadColumns.bookdownloadinfo.name(), bookInfo.downloadInfo);
    }
    if (!TextUtils.isEmpty(bookInfo.lastChapter)) {
      values.put(DownloadColumns.lastchapter.name(), bookInfo.lastChapter);
    }
    if (!TextUtils.isEmpty(bookInfo.viewPosition)) {
      values.put(DownloadColumns.viewposition.name(), bookInfo.viewPosition);
    }
    // A null or negative read state is left out.
    if (bookInfo.mReadState != null && bookInfo.mReadState >= 0) {
      values.put(DownloadColumns.viewprogress.name(), bookInfo.mReadState);
    }
    if (!TextUtils.isEmpty(bookInfo.getBookFree())) {
      values.put(DownloadColumns.bookfree.name(), bookInfo.getBookFree());
    }
    // The uid is always written, even when no other field is set.
    values.put(DownloadColumns.uid.name(), UserHelper.getUid());
    if (!TextUtils.isEmpty(bookInfo.operateStatus)) {
      values.put(DownloadColumns.operatestatus.name(), bookInfo.operateStatus);
    }
    if (bookInfo.operateTime > 0) {
      values.put(DownloadColumns.operatetime.name(), bookInfo.operateTime);
    }
    if (!TextUtils.isEmpty(bookInfo.currentCid)) {
      values.put(DownloadColumns.currentcid.name(), bookInfo.currentCid);
    }
    if (bookInfo.chapterProgress != -1) {
      values.put(DownloadColumns.chapterprogress.name(), bookInfo.chapterProgress);
    }
    if (!TextUtils.isEmpty(bookInfo.getBookCurrentChapter())) {
      values.put(DownloadColumns.bookcurrentchapter.name(), bookInfo.getBookCurrentChapter());
    }
    return values;
  }

  public void deleteBooks(boolean file, long... bookIds) {
    // Set before the empty check, so even a call with no ids marks the store as changed.
    dirty = true;
    Cursor cursor = null;
    try {
      if (bookIds == null || bookIds.length == 0) {
        return;
      }
      List<String> paths = new ArrayList<>();
      if (file) {
        // For two ids the clause reads "(_id = ? OR _id = ? )", with one bound argument per id.
        StringBuilder where = new StringBuilder();
        where.append("(");
        for (int i = 0; i < bookIds.length; i++) {
          if (i > 0) {
            where.append("OR ");
          }
          where.append("_id");
          where.append(" = ? ");
        }
        where.append(")");
        String[] whereArgs = new String[bookIds.length];
        for (int i = 0; i < bookIds.length; i++) {
          whereArgs[i] = Long.toString(bookIds[i]);
        }
        // File paths are only looked up when files are to be deleted; otherwise the cursor stays
        // null.
        cursor = AppHelper.getAppContext().getContentResolver().query(DownloadsContract.CONTENT_URI,
            new String[] {"_data"}, where.toString(),
            whereArgs, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
          paths.add(cursor.getString(cursor.getInt(cursor.getColumnIndex("_data"))));
          cursor.moveToNext();
        }
      }
      /** delete file */
      cache.removeTasks(bookIds);
      // Paths are read before the tasks are removed, and each file is deleted only if it still
      // exists.
      if (file) {
        for (int i = 0; i < paths.size(); i++) {
          String path = paths.get(i);
          if (path != null) {
            File f = new File(path);
            if (f.exists()) {
              f.delete();
            }
          }
        }
      }
      /** delete file end */
      dirty = true;
      if (bookIds.length != 0) {
        DbOperation callback2 = new SearchBoxDownloadCleanupOp(this, bookIds);
        runDbTask(callback2, null);
      }
    } finally {
      // Runs on every exit, including the early return for empty ids.
      NovelUtils.closeQuietly(cursor);
    }
  }

  /** Deletes a book task and the child tasks whose ids are listed in its tag. */
  public void deleteBookAndChildren(boolean deleteFiles, long bookId) {
    dirty = true;
    final BaseTaskBean bookTask = getTaskBean(bookId);
    String tag = bookTask.tag;
    if (!TextUtils.isEmpty(tag)) {
      // The tag holds child ids joined by "_", for example "12_34" gives children 12 and 34.
      String[] split = tag.split("_");
      long[] childrenIds = new long[split.length];
      for (int i = 0; i < split.length; i++) {
        childrenIds[i] = UserHelper.parseLongSafe(split[i]);
      }
      if (childrenIds.length > 0) {
        // Children are removed before the parent task itself.
        deleteByIds(deleteFiles, childrenIds);
      }
    }
    deleteByIds(deleteFiles, bookTask.bookId);
  }

  /**
   * Marks the book record as deleted and schedules the database update.
   */
  public void markDeleted(long bookId, boolean deleteFile, boolean moveBackup) {
    dirty = true;
    // The record may be missing; the runner is still built, with a null book.
    OnlineBookInfo bookInfo = findBookDownload(bookId, false);
    if (bookInfo != null) {
      // The in-memory record is stamped as deleted with the current time before the update is
      // scheduled.
      bookInfo.operateStatus = "del";
      bookInfo.operateTime = System.currentTimeMillis();
    }

    ConditionalTaskRunner callback =
        new ConditionalTaskRunner(this, deleteFile, bookInfo);
    DbOperation callback2 = new InsertBookOp(this, bookId, moveBackup);
    runDbTask(callback2, callback);
  }

  public String userWhereClause() {
    String uid = UserHelper.getUid();
    // An anonymous session is matched by its cloud uid instead.
    if (TextUtils.equals(uid, "anonymous")) {
      uid = CloudUidProvider.getCloudUid();
    }
    // Quotes are doubled so the id cannot end the SQL string literal early
    String safeUid = String.valueOf(uid).replace("'", "''");
    // Rows stored under "anonymous" always match too, for example "uid = 'abc' OR uid =
    // 'anonymous'".
    return DownloadColumns.uid.name() + " = '" + safeUid + "'" + " OR " + DownloadColumns.uid.name() + " = '"
        + "anonymous" + "'";
  }

  /**
   * The operation runs asynchronously on the "novel_db_task" executor; a failure to schedule is
   * only printed, so callers get no error.
   */
  public final void runDbTask(final DbOperation runable, DbCallback callback) {
    try {
      TaskExecutor.execute(new DbOperationRunnable(this,
          runable, callback), "novel_db_task");
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /** Returns the visible, not deleted download tasks, newest first. */
  public synchronized ArrayList<VideoItem> queryVisibleDownloads() {
    ArrayList<VideoItem> items = new ArrayList<>();
    final String queryMimeType = String.valueOf(1);
    String whereClause = "is_visible_in_downloads_ui= ? AND deleted!= ?";
    // The same "1" fills both placeholders: visible must equal 1 and deleted must differ from 1.
    String[] whereParams = {queryMimeType, queryMimeType};

    Cursor cursor = null;
    try {
      cursor = AppHelper.getAppContext().getContentResolver()
          .query(DownloadsContract.CONTENT_URI, DOWNLOAD_COLUMNS,
              whereClause,
              whereParams, "lastmod DESC");
      // An empty or null cursor gives an empty list, never null.
      if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToFirst();
        final int downloadIdColumn = cursor.getColumnIndex("_id");
        final int mimeTypeColumn = cursor
            .getColumnIndex("mimetype");
        final int totalSizeColumn = cursor
            .getColumnIndex("total_bytes");
        final int pathColumn = cursor.getColumnIndex("_data");
        final int titleColumn = cursor.getColumnIndex("title");
        final int modificationColumn = cursor
            .getColumnIndex("lastmod");
        final int statusColumn = cursor
            .getColumnIndex("status");
        final int extraInfoColumn = cursor
            .getColumnIndex("extra_info");
        long readTime = 0;
        int readTimeColum = 0;
        int currentBytesColumn = cursor
            .getColumnIndex("current_bytes");
        int downloadTimeColum = cursor
            .getColumnIndex("lastmod");
        do {
          final String mimeType = cursor.getString(mimeTypeColumn);
          final String title = cursor.getString(titleColumn);
          final String filename = ShelfTextFormatter.normalizeTitle(title);
          int status = cursor.getInt(statusColumn);
          JSONObject json = null;
          if (cursor.getString(extraInfoColumn) != null) {
            json = new JSONObject(cursor.getString(extraInfoColumn));
          }
          long lastDownloadTime = cursor.getLong(downloadTimeColum);
          final int mediaType = ShelfTextFormatter.computeStatus(filename, mimeType);
          // Only rows for which computeStatus returns 6 become items; other rows are skipped, but
          // their extra_info has already been parsed.
          if (6 == mediaType) {
            VideoItem baseTaskBean = new VideoItem();
            long downloadId = cursor.getLong(downloadIdColumn);
            final Cursor bookCursor = queryByDownloadId(downloadId);
            if (bookCursor != null && bookCursor.moveToFirst()) {
              baseTaskBean.mReadState = bookCursor
                  .getFloat(bookCursor.getColumnIndex(DownloadColumns.viewprogress.name()));
              baseTaskBean.viewPosition = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.viewposition.name()));
              baseTaskBean.gid = bookCursor
                  .getLong(bookCursor.getColumnIndex(DownloadColumns.gid.name()));

              baseTaskBean.author = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.bookauthor.name()));
              baseTaskBean.coverUrl = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.bookcoverurl.name()));
              baseTaskBean.latestChapter = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.booknewchapter.name()));
              baseTaskBean.novelUpdateTime = bookCursor
                  .getLong(bookCursor.getColumnIndex(DownloadColumns.bookneednewtime.name()));
              baseTaskBean.updateTime = bookCursor
                  .getLong(bookCursor.getColumnIndex(DownloadColumns.bookupdatetime.name()));
              baseTaskBean.lastCid = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.lastcid.name()));
              baseTaskBean.downloadInfo = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name()));
              readTime = bookCursor
                  .getLong(bookCursor.getColumnIndex(DownloadColumns.bookreadtime.name()));
              // This index reads the access time column; it is used for accessTime below.
              readTimeColum = bookCursor
                  .getColumnIndex(DownloadColumns.bookaccesstime.name());
              baseTaskBean.needNew = bookCursor
                  .getInt(bookCursor.getColumnIndex(DownloadColumns.bookneednew.name()));
              baseTaskBean.currentChapter = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name()));

              // A stored read time of -1 falls back to the download row's lastmod, so the list
              // still has a usable read time.
              if (readTime == -1) {
                baseTaskBean.readTime = lastDownloadTime;
              } else {
                baseTaskBean.readTime = readTime;
              }

              baseTaskBean.accessTime = bookCursor
                  .getLong(readTimeColum);
              baseTaskBean.type = bookCursor
                  .getInt(bookCursor.getColumnIndex(DownloadColumns.booktype.name()));
              baseTaskBean.bookFree = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.bookfree.name()));
              baseTaskBean.txtId = bookCursor
                  .getString(bookCursor.getColumnIndex(DownloadColumns.txtid.name()));

              final int uidIndex = bookCursor.getColumnIndex(DownloadColumns.uid.name());
              final int operateStatusIndex = bookCursor.getColumnIndex(DownloadColumns.operatestatus.name());
              final int operateTimeIndex = bookCursor.getColumnIndex(DownloadColumns.operatetime.name());
              final int currentCidIndex = bookCursor.getColumnIndex(DownloadColumns.currentcid.name());
              final int chapterProgressIndex = bookCursor.getColumnIndex(DownloadColumns.chapterprogress.name());

              baseTaskBean.uid = bookCursor.getString(uidIndex);
              baseTaskBean.operateStatus = bookCursor.getString(operateStatusIndex);
              baseTaskBean.operateTime = bookCursor.getLong(operateTimeIndex);
              baseTaskBean.currentCid = bookCursor.getString(currentCidIndex);
              baseTaskBean.chapterProgress = bookCursor.getFloat(chapterProgressIndex);


            } else {
              // With no matching book row, only the progress (-1) and view position ("") are set;
              // the other book fields keep their defaults.
              baseTaskBean.mReadState = -1f;
              baseTaskBean.viewPosition = "";
            }
            baseTaskBean.currentBytes = cursor.getLong(currentBytesColumn);
            baseTaskBean.totalBytes = cursor.getLong(totalSizeColumn);
            baseTaskBean.title = title;
            baseTaskBean.filePath = cursor.getString(pathColumn);
            baseTaskBean.lastModified = cursor.getLong(modificationColumn);
            baseTaskBean.bookId = downloadId;
            baseTaskBean.status = status;
            if (json != null) {
              // A missing key throws JSONException, which the outer catch takes: the scan stops
              // and only the items built so far are returned.
              baseTaskBean.segmentStatus = json.getInt("segment_status");
              baseTaskBean.statusTimestamp = json.getLong("status_timestamp");
            } else {
              // Rows without extra_info get segment status 4 and a zero timestamp.
              baseTaskBean.segmentStatus = 4;
              baseTaskBean.statusTimestamp = 0;
            }
            items.add(baseTaskBean);
            // Each per-book cursor is closed once its item is added.
            NovelUtils.closeQuietly(bookCursor);
          }
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      NovelUtils.closeQuietly(cursor);
    }
    return items;
  }

}
