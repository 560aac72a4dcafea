package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import app.download.db.DownloadColumns;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.model.DownloadBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import java.util.ArrayList;

public class BookDownloadDao {
    public boolean dirty = false;
    public SQLiteOpenHelper dbHelper2;

    /**
     * Never returns null. With no matching row or a failed query, the result is a fresh
     * OnlineBookInfo with default fields. Only the first matching row is read.
     */
    public OnlineBookInfo getBook(long gid) {
        Cursor cursor = null;
        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();

        SQLiteDatabase db = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            // Type 0 rows always match, but type 1 rows match only when download_id is 0 or more.
            // The gid is bound as a parameter, while the user filter is spliced in as text.
            cursor = db.rawQuery("select * from searchboxdownload where " + DownloadColumns.gid.name() + " = ? "
                            + "and (" + DownloadColumns.booktype.name() + " =" + 0
                            + " or (" + DownloadColumns.booktype.name() + " = " + 1
                            + " and " + DownloadColumns.download_id.name() + " >= 0))"
                            + buildUserFilter()
                    , new String[]{String.valueOf(gid)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // db stays null if getReadableDatabase throws, so endTransaction only runs on a
            // transaction that was begun.
            if (null != db) {
                db.endTransaction();
            }
        }

        try {
            // The cursor is null when the query threw, and empty when nothing matched; both leave
            // the default object.
            if (cursor != null && cursor.getCount() > 0) {
                // Each index belongs to the column passed to getColumnIndex, not to the variable's
                // name; for example wordCountIndex reads bookreadtime and versionIndex reads uid.
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int categoryIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int imageUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int titleIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int summaryIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int lastUpdateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                int statusIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int progressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int wordCountIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int lastUpdateIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int statusDescIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastChapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int downloadIndex = cursor.getColumnIndex(DownloadColumns.download_id.name());
                int publisherIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int copyrightIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int linkIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int versionIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int downloadStatusIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int createTimeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());

                cursor.moveToFirst();
                onlineBookInfo.gid = cursor.getLong(gidIndex);
                onlineBookInfo.bookType = cursor.getInt(categoryIndex);
                onlineBookInfo.coverUrl = cursor.getString(imageUrlIndex);
                onlineBookInfo.name = cursor.getString(titleIndex);
                onlineBookInfo.needNewTime = cursor.getInt(updateTimeIndex);
                onlineBookInfo.newChapter = cursor.getString(summaryIndex);
                onlineBookInfo.updateTime = cursor.getLong(lastUpdateTimeIndex);
                onlineBookInfo.viewPosition = cursor.getString(viewPositionIndex);
                // Any is_read value other than exactly 1 counts as unread.
                onlineBookInfo.unread = cursor.getInt(statusIndex) != 1;
                onlineBookInfo.viewProgress = cursor.getFloat(progressIndex);
                onlineBookInfo.author = cursor.getString(authorIndex);
                onlineBookInfo.readTime = cursor.getLong(wordCountIndex);
                onlineBookInfo.accessTime = cursor.getLong(lastUpdateIndex);
                onlineBookInfo.lastCid = cursor.getString(statusDescIndex);
                onlineBookInfo.lastChapter = cursor.getString(lastChapterIndex);
                onlineBookInfo.downloadId = cursor.getLong(downloadIndex);
                onlineBookInfo.attachment = cursor.getString(publisherIndex);
                onlineBookInfo.bookFree = cursor.getString(copyrightIndex);
                onlineBookInfo.txtId = cursor.getString(linkIndex);
                onlineBookInfo.uid = cursor.getString(versionIndex);
                onlineBookInfo.operateStatus = cursor.getString(downloadStatusIndex);
                onlineBookInfo.operateTime = cursor.getLong(createTimeIndex);
                onlineBookInfo.currentCid = cursor.getString(currentCid);
                onlineBookInfo.chapterProgress = cursor.getFloat(chapterProgress);
            }
        } catch (Exception e) {
            if (AppHelper.IS_DEBUG) {
                e.printStackTrace();
            }
        } finally {
            // Closes the cursor on every path, including after an exception while reading.
            NovelUtils.closeCursor(cursor);
        }

        return onlineBookInfo;
    }

    // Limits rows to the current account's entries and the anonymous ones.
    public String buildUserFilter() {
        String uid = NovelUtility.getCurrentUid();
        String anonymousUid;
        if (TextUtils.equals(uid, "anonymous")) {
            anonymousUid = NovelPrefs.getCloudUid();
        } else {
            anonymousUid = uid;
        }
        return TextHelper.startBuilder(" AND (")
                .append(DownloadColumns.uid.name()).append(" = '")
                .append(anonymousUid == null ? null : anonymousUid.replace("'", "''"))
                .append("' OR ")
                .append(DownloadColumns.uid.name()).append(" = '").append("anonymous")
                .append("')")
                .toString();
    }

    /**
     * Marks the DAO dirty before any other work, so the flag is set even if a later call throws.
     */
    public void saveDownload(long gid, String flag, String extraInfo, int createTime) {
        dirty = true;
        Context context = AppHelper.getAppContext();
        String uid = NovelUtility.updateAccountStatus(context, flag, extraInfo);
        DownloadBookInfo bookInfo = new DownloadBookInfo();
        bookInfo.gid = gid;
        // The createTime argument is stored as the book type and also handed to applyReadState.
        bookInfo.bookType = createTime;
        bookInfo.accountStatus = uid;
        applyReadState(bookInfo, createTime);
        // The guide flag for this gid is cleared only when extraInfo is exactly "0".
        if (TextUtils.equals("0", extraInfo)) {
            NovelUtility.updateGuideFlag(context, String.valueOf(gid), false);
        }
    }

    /**
     * Never returns null. On no match or a failed query the list is empty, and rows read before a
     * failure stay in it.
     */
    public ArrayList<DownloadBookInfo> listByGid(long gid) {
        ArrayList<DownloadBookInfo> result = new ArrayList<>();
        Cursor cursor = null;

        SQLiteDatabase db = null;
        try {
            db = dbHelper2.getReadableDatabase();
            db.beginTransaction();
            StringBuilder rawQuery = new StringBuilder();
            // Unlike getBook, type 1 rows are included whatever their download_id is.
            rawQuery.append("select * from searchboxdownload where ")
                    .append(DownloadColumns.booktype.name()).append(" in ( ").append(0).append(",").append(1).append(") AND ")
                    .append(DownloadColumns.gid.name()).append(" = ?")
                    .append(buildUserFilter());
            cursor = db.rawQuery(rawQuery.toString(), new String[]{String.valueOf(gid)});
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }

        try {
            if (cursor != null && cursor.getCount() > 0) {
                int gidIndex = cursor.getColumnIndex(DownloadColumns.gid.name());
                int categoryIndex = cursor.getColumnIndex(DownloadColumns.booktype.name());
                int coverUrlIndex = cursor.getColumnIndex(DownloadColumns.bookcoverurl.name());
                int titleIndex = cursor.getColumnIndex(DownloadColumns.bookname.name());
                int updateTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednewtime.name());
                int summaryIndex = cursor.getColumnIndex(DownloadColumns.booknewchapter.name());
                int lastUpdateTime = cursor.getColumnIndex(DownloadColumns.bookupdatetime.name());
                int viewPositionIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                // txtIdIndex holds the booksrc column; the txtid column is read through
                // rawDataIndex.
                int txtIdIndex = cursor.getColumnIndex(DownloadColumns.booksrc.name());
                int bookDownloadInfoIndex = cursor.getColumnIndex(DownloadColumns.bookdownloadinfo.name());
                int statusIndex = cursor.getColumnIndex(DownloadColumns.is_read.name());
                int progressIndex = cursor.getColumnIndex(DownloadColumns.viewprogress.name());
                int authorIndex = cursor.getColumnIndex(DownloadColumns.bookauthor.name());
                int needNewTimeIndex = cursor.getColumnIndex(DownloadColumns.bookneednew.name());
                int currentChapterIndex = cursor.getColumnIndex(DownloadColumns.bookcurrentchapter.name());
                int wordCountIndex = cursor.getColumnIndex(DownloadColumns.bookreadtime.name());
                int lastUpdateIndex = cursor.getColumnIndex(DownloadColumns.bookaccesstime.name());
                int statusDescIndex = cursor.getColumnIndex(DownloadColumns.lastcid.name());
                int lastUpdateChapterIndex = cursor.getColumnIndex(DownloadColumns.lastchapter.name());
                int tagIndex = cursor.getColumnIndex(DownloadColumns.attachment.name());
                int categoryDescIndex = cursor.getColumnIndex(DownloadColumns.bookfree.name());
                int rawDataIndex = cursor.getColumnIndex(DownloadColumns.txtid.name());
                int flagIndex = cursor.getColumnIndex(DownloadColumns.uid.name());
                int extraInfoIndex = cursor.getColumnIndex(DownloadColumns.operatestatus.name());
                int fileSizeIndex = cursor.getColumnIndex(DownloadColumns.operatetime.name());
                int currentCid = cursor.getColumnIndex(DownloadColumns.currentcid.name());
                int chapterProgress = cursor.getColumnIndex(DownloadColumns.chapterprogress.name());

                // The count check above guarantees at least one row, so the do/while can read
                // before advancing.
                cursor.moveToFirst();
                do {
                    DownloadBookInfo info = new DownloadBookInfo();
                    info.gid = cursor.getLong(gidIndex);
                    info.bookType = cursor.getInt(categoryIndex);
                    info.name = cursor.getString(titleIndex);
                    info.needNewTime = cursor.getInt(updateTimeIndex);
                    info.newChapter = cursor.getString(summaryIndex);
                    info.coverUrl = cursor.getString(coverUrlIndex);
                    info.updateTime = cursor.getLong(lastUpdateTime);
                    info.bookSrc = cursor.getString(txtIdIndex);
                    info.viewPosition = cursor.getString(viewPositionIndex);
                    info.unread = cursor.getInt(statusIndex) != 1;
                    info.viewProgress = cursor.getFloat(progressIndex);
                    info.author = cursor.getString(authorIndex);
                    info.needNew = cursor.getInt(needNewTimeIndex);
                    info.currentChapter = cursor.getString(currentChapterIndex);
                    info.readTime = cursor.getLong(wordCountIndex);
                    info.accessTime = cursor.getLong(lastUpdateIndex);
                    info.downloadInfo = cursor.getString(bookDownloadInfoIndex);
                    info.lastCid = cursor.getString(statusDescIndex);
                    info.lastChapter = cursor.getString(lastUpdateChapterIndex);
                    info.attachment = cursor.getString(tagIndex);
                    info.bookFree = cursor.getString(categoryDescIndex);
                    info.txtId = cursor.getString(rawDataIndex);
                    info.uid = cursor.getString(flagIndex);
                    info.operateStatus = cursor.getString(extraInfoIndex);
                    info.operateTime = cursor.getLong(fileSizeIndex);
                    info.currentCid = cursor.getString(currentCid);
                    info.chapterProgress = cursor.getFloat(chapterProgress);
                    result.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (AppHelper.IS_DEBUG) {
                e.printStackTrace();
            }
        } finally {
            NovelUtils.closeCursor(cursor);
        }

        return result;
    }

}
