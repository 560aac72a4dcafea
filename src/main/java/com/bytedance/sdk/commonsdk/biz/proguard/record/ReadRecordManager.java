/*
 * Builds the recent-reading summary from the download table. queryAllRecords turns valid-gid rows
 * with no txtid and booktype 1 into OnlineBookInfo records. getDownloadedBooks then drops books
 * already on the shelf or flagged by ShelfManager. buildRecentJson sorts the rest newest first
 * with readTimeComparator and writes the top book as JSON. Record fields hold other columns:
 * chapterIndex carries booktype and fileSize carries operatetime, which the comparator reads. Each
 * buildRecentJson call runs the whole chain and queries the database again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.record;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.db.DownloadColumns;

public  abstract class ReadRecordManager {

    /**
     * Orders records by the later of read time and operate time, newest first; buildRecentJson
     * relies on this so that index 0 is the latest book.
     */
    public static Comparator<OnlineBookInfo> readTimeComparator = new ReadTimeComparator();
    public static JSONObject lastResultJson;
    public static boolean enabled = true;
    /** Set when the reader is left through its add-to-shelf guide (showAddToShelfGuide). */
    public static boolean finishApp;






    /**
     * Returns the records of book type 1 that are neither excluded nor on the shelf;
     * null when there are no records at all.
     */
    public static List<OnlineBookInfo> getDownloadedBooks(Context context) {
        List<OnlineBookInfo> allBooks = queryAllRecords();
        List<OnlineBookInfo> newBooks = new ArrayList<OnlineBookInfo>();
        // queryAllRecords never returns null, so this null covers an empty result or a failed
        // query, while records that are all filtered out below give an empty list instead.
        if (allBooks.size() == 0) {
            return null;
        }
        for (OnlineBookInfo bookInfo : allBooks) {
            // chapterIndex holds the booktype column value set in queryAllRecords.
            // Excluded: a pirated or hijacked book (ShelfManager's book-type check), read as the
            // records the recent-reading entry must not offer.
            if (bookInfo.chapterIndex == 1 && !ShelfManager.hasPiratedOrHijackedIn(Collections.singleton(bookInfo.gid))) {

                // A record already on the shelf is skipped, so the result only offers books that
                // are not shelved.
                if (!ShelfManager.getInstance().containsId(bookInfo.gid)) {
                    newBooks.add(bookInfo);
                }
            }
        }
        return newBooks;
    }

    /**
     * Keeps only rows with an empty txtid and booktype 1 from queryValidGidRows; returns an empty
     * list, never null, when nothing matches or the query fails.
     */
    public static List queryAllRecords() {
        List<OnlineBookInfo> records = new ArrayList<OnlineBookInfo>();
        Cursor cursor = null;
        try {
            cursor = BookDownloadDao.getInstance().queryValidGidRows();
            // The count check must come before moveToFirst, because the do-while reads the first
            // row before it tests moveToNext.
            if (cursor != null && cursor.getCount() > 0) {
                int gidColumn = cursor.getColumnIndex(DownloadColumns.gid.name());
                int txtIdColumn = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int bookNameColumn = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int bookCoverUrlColumn = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int bookAuthorColumn = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int contentTypeCoulumn = cursor.getColumnIndex(DownloadColumns.contenttype.name());
                int bookaccessTimeCoulumn = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int bookreadTimeCoulumn = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int booktpyeColumn = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int operateTimeCOlumn = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int progressColumn = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int updateTimeColumn = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int downloadColumn = cursor.getColumnIndex(DownloadColumns.download_id.name());

                cursor.moveToFirst();
                // Any exception while reading a row ends the loop, and the catch leaves the
                // records added so far in the returned list.
                do {
                    String txtId = cursor.getString(txtIdColumn);
                    // This local holds the booktype value; record.contentType below comes from the
                    // separate contenttype column.
                    int contentType = cursor.getInt(booktpyeColumn);

                    // A row whose txtid is set is skipped whatever its booktype, and so is a row
                    // with an empty txtid and a booktype other than 1.
                    if (TextUtils.isEmpty(txtId) && contentType == 1) {
                        OnlineBookInfo record = new OnlineBookInfo();
                        record.gid = cursor.getLong(gidColumn);
                        record.rawData = txtId;
                        record.novelName = cursor.getString(bookNameColumn);
                        record.coverUrl = cursor.getString(bookCoverUrlColumn);
                        record.author = cursor.getString(bookAuthorColumn);
                        record.contentType = cursor.getInt(contentTypeCoulumn);
                        record.accessTime = cursor.getLong(bookaccessTimeCoulumn);
                        record.createTime = cursor.getLong(bookreadTimeCoulumn);
                        record.chapterIndex = cursor.getInt(booktpyeColumn);
                        // operatetime goes into fileSize and bookreadtime into createTime;
                        // ReadTimeComparator orders by the larger of the two.
                        record.fileSize = cursor.getLong(operateTimeCOlumn);
                        record.progress = cursor.getFloat(progressColumn);
                        record.updateTime = cursor.getLong(updateTimeColumn);
                        record.downloadId = cursor.getLong(downloadColumn);

                        records.add(record);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the cursor is closed even after an exception.
            NovelUtils.closeCursor(cursor);
        }
        return records;
    }



    /**
     * Returns JSON for the most recent qualifying book, or errorCode "1" when there is none.
     * Returns null when the top book has contentType 3 or a put fails.
     */
    public static JSONObject buildRecentJson(Context context) {
        JSONObject json = new JSONObject();

        try {
            List<OnlineBookInfo> allBooks = getDownloadedBooks(context);
            OnlineBookInfo maxReadTimeBookInfo = null;
            if (allBooks == null || allBooks.size() == 0) {
                json.put("errorCode", "1");
            } else {
                // Sorts in place, newest first. Example: A has read 100 and operate 250, so its
                // key is 250; B has read 300 and operate 0, so its key is 300; the order ends as
                // B, A.
                Collections.sort(allBooks, readTimeComparator);

                maxReadTimeBookInfo = allBooks.get(0);
                // A top book with contentType 3 gives null rather than an errorCode JSON, and the
                // next book in the list is not tried.
                if (maxReadTimeBookInfo != null && maxReadTimeBookInfo.contentType == 3) {
                    return null;
                }

                if (maxReadTimeBookInfo != null) {
                    json.put("errorCode", "0");
                    json.put("gid", AnimationParser.formatBookId(maxReadTimeBookInfo.gid));
                    json.put("bookReadTime", maxReadTimeBookInfo.createTime);
                    // Example: a progress of -1.0 is written as 0; values of zero or more pass
                    // unchanged.
                    json.put("viewProgress", (maxReadTimeBookInfo.progress < 0) ? 0 : maxReadTimeBookInfo.progress); //Check for invalid values
                    json.put("bookUpdateTime", maxReadTimeBookInfo.updateTime);
                    json.put("contentType", maxReadTimeBookInfo.contentType);
                    json.put("title", maxReadTimeBookInfo.novelName);
                } else {
                    json.put("errorCode", "1");
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
