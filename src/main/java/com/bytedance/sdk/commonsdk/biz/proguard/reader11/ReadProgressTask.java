/*
 * Runnable that saves reading progress, with the branch chosen by mode. Mode 0 queues an
 * UpdateReadStateTask on records matching the numeric book id with booktype 1 or 0, then
 * broadcasts a progress update. Mode 4 does the same for a local text book found by txt id with
 * booktype 4 or 5, and sends no broadcast. Any other mode loads the record by id, may fold the
 * chapter id and title into the stored chapter JSON, and calls one of two BookDownloadDao update
 * methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.UpdateReadStateTask;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.sql.SqlTextHelper;

import app.download.db.DownloadColumns;

public class ReadProgressTask implements Runnable {
    public Context context;
    public String bookId;
    public int mode;
    public String sourceName;
    public float progress;
    public String chapterTitle;
    public int flag;
    public float readRatio;
    public String chapterId;

    public ReadProgressTask(BookProgressReceiver manager,
                            Context context, String bookId, int mode, String sourceName, float progress, String chapterTitle, int flag, float readRatio, String chapterId) {
        this.context = context;
        this.bookId = bookId;
        this.mode = mode;
        this.sourceName = sourceName;
        this.progress = progress;
        this.chapterTitle = chapterTitle;
        this.flag = flag;
        this.readRatio = readRatio;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            long bid = NovelUtility.parseLongSafe(this.bookId);
            BookDownloadDao downloadSaver = BookDownloadDao.getInstance();
            String progress = String.valueOf(this.progress);
            String sourceName = this.sourceName;
            String chapterTitle = this.chapterTitle;
            downloadSaver.dirty = true;
            StringBuilder sb = new StringBuilder();
            // The fragments form a condition on download_id >= 0, gid bound to the single
            // placeholder, and booktype equal to 1 or 0.
            StringBuilder sb1 = SqlTextHelper.appendColumn(DownloadColumns.download_id, sb, " >=0  AND ");
            StringBuilder sb2 = SqlTextHelper.appendColumn(DownloadColumns.gid, sb1, "=?  AND (");
            DownloadColumns booktype = DownloadColumns.booktype;
            String where = SqlTextHelper.buildWhere(downloadSaver,
                    SqlTextHelper.appendCondition(booktype,
                            SqlTextHelper.appendCondition(booktype, sb2, " = ", 1, " OR "), " = ", 0, ")"));
            // The one argument fills the gid placeholder, so its order must match the where
            // string.
            String[] selectionArgs = {String.valueOf(bid)};
            downloadSaver.runDbTask(new UpdateReadStateTask(downloadSaver, progress, sourceName, chapterTitle, where, selectionArgs), null);
            // The broadcast goes out once the update has been handed to runDbTask. setPackage limits
            // delivery to receivers in this app.
            Intent intent = new Intent("com.baidu.searchbox.story.progress.UPDATE");
            intent.putExtra("category_key", 6);
            intent.setPackage(this.context.getPackageName());
            this.context.sendBroadcast(intent);
        } else if (this.mode == 4) {
            // A reward config, when present, supplies the txt id instead of bookId; its rawData
            // may still be null.
            BaseTaskBean msg = RewardAdManager.getInstance().rewardConfig;
            String rawData = null;
            if (msg != null) {
                rawData = msg.rawData;
            } else {
                rawData = this.bookId;
            }
            // The update is only queued when a record with that txt id already exists.
            if (BookDownloadDao.getInstance().findByTxtId(rawData) != null) {
                BookDownloadDao downloadSaver2 = BookDownloadDao.getInstance();
                String progress2 = String.valueOf(this.progress);
                String sourceName2 = this.sourceName;
                String chapterTitle2 = this.chapterTitle;
                downloadSaver2.dirty = true;
                StringBuilder sb2 = new StringBuilder();
                // Here the placeholder binds txtid, and booktype must be 4 or 5.
                StringBuilder sb3 = SqlTextHelper.appendColumn(DownloadColumns.txtid, sb2, "=?  AND (");
                DownloadColumns booktype2 = DownloadColumns.booktype;
                String where2 = SqlTextHelper.buildWhere(downloadSaver2,
                        SqlTextHelper.appendCondition(booktype2,
                                SqlTextHelper.appendCondition(booktype2, sb3, " = ", 4, " OR "), " = ", 5, ")"));
                String[] selectionArgs2 = {rawData};
                downloadSaver2.runDbTask(new UpdateReadStateTask(downloadSaver2, progress2, sourceName2, chapterTitle2, where2, selectionArgs2), null);
            }
        } else {
            long bid2 = NovelUtility.parseLongSafe(this.bookId);
            try {
                int category = 0;
                BookDownloadDao downloadSaver3 = BookDownloadDao.getInstance();
                OnlineBookInfo info = downloadSaver3.findById(bid2);
                if (info != null) {
                    category = info.contentType;
                    String json = info.currentChapter;
                    // For type 3, or when the stored chapter is valid JSON, embed the current chapter into it
                    if (category == 3) {
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            jsonObject.put("hijack_chapter_id", this.chapterId);
                            jsonObject.put("hijack_current_chapter_title", this.chapterTitle);
                            // chapterTitle is replaced by the merged JSON. With currentChapter
                            // {"a":1}, chapterId "c9" and title "Ch 2", it becomes
                            // {"a":1,"hijack_chapter_id":"c9","hijack_current_chapter_title":"Ch
                            // 2"}. For type 3, stored text that is not JSON throws here and
                            // reaches the outer catch, so no update is written.
                            this.chapterTitle = jsonObject.toString();
                        }
                    } else if (!TextUtils.isEmpty(json)) {
                        try {
                            // This parse works only as a validity test. For types other than 3,
                            // non-JSON text is caught below and the update still runs with the
                            // plain title.
                            new JSONObject(json);
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject2 = new JSONObject(json);
                                jsonObject2.put("hijack_chapter_id", this.chapterId);
                                jsonObject2.put("hijack_current_chapter_title", this.chapterTitle);
                                this.chapterTitle = jsonObject2.toString();
                            }
                        } catch (Exception e) {
                            if (BookProgressReceiver.DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Only records whose chapterIndex is 1 use updateDownloadProgress, the one
                    // call that takes flag; all others drop flag.
                    if (info.chapterIndex == 1) {
                        BookDownloadDao.getInstance().updateDownloadProgress(category, String.valueOf(this.progress), this.sourceName, this.chapterTitle, bid2, this.flag, this.readRatio, this.chapterId);
                    } else {
                        BookDownloadDao.getInstance().updateDownload(category, String.valueOf(this.progress), this.sourceName, this.chapterTitle, bid2, this.readRatio, this.chapterId);
                    }
                }
            } catch (Exception e2) {
                // Failures, including a JSON error for type 3, are printed only in debug builds
                // and otherwise skip the update silently.
                if (BookProgressReceiver.DEBUG) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
