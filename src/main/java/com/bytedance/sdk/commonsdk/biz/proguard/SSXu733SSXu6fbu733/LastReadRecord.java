package com.bytedance.sdk.commonsdk.biz.proguard.SSXu733SSXu6fbu733;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last-read book record: the cached record, whether it must be built again, and the builder
 * that reads the user's most recently read shelf book.
 */
public class LastReadRecord {
    public static JSONObject cachedRecord;
    public static boolean needsRebuild;

    /** The most recently read book as JSON (gid, name, author, cover, chapter, progress); null when none. */
    public static JSONObject build(Context context) {
        HistoryRecord record = BookDownloadDao.getInstance().queryLatestRecord();
        if (record == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("gid", record.getGid());
            json.put("name", record.getName());
            json.put("author", record.getAuthor());
            json.put("cover", record.getImage());
            json.put("chapter", record.getChapterName());
            json.put("cid", record.getChapterId());
            json.put("progress", (double) record.getProgress());
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
