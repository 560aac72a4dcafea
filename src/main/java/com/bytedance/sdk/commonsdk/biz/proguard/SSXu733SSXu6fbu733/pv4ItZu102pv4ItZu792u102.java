package com.bytedance.sdk.commonsdk.biz.proguard.SSXu733SSXu6fbu733;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last-read book record: the cached record (pv4ItZĂpv4ItZޒĂ), whether it must be built again (a0BA9sāa0BA9sতā),
 * and the builder (pv4ItZĂpv4ItZޒĂ(Context)) that reads the user's most recently read shelf book.
 */
public class pv4ItZu102pv4ItZu792u102 {
    public static JSONObject pv4ItZĂpv4ItZޒĂ;
    public static boolean a0BA9sāa0BA9sতā;

    /** The most recently read book as JSON (gid, name, author, cover, chapter, progress); null when none. */
    public static JSONObject pv4ItZĂpv4ItZޒĂ(Context context) {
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
