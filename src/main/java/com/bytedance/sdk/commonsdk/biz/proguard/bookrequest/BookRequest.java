package com.bytedance.sdk.commonsdk.biz.proguard.bookrequest;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.request.NovelRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.parcel.AdParcel;
import novel.reader.core.model.BookInfo;

/**
 * The book's reading progress kept in the cloud: the user's shelf ("shelfget") holds the last
 * chapter read, when and how far. Answers an AdParcel for the book, or null when the shelf does
 * not hold it.
 */
public class BookRequest extends NovelRequest<AdParcel> implements ResponseParser<AdParcel> {
    public final String bookId;

    public BookRequest(BookInfo bookInfo) {
        super("shelfget", RequestType.GET);
        this.bookId = bookInfo == null ? null : bookInfo.bookId;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        JSONObject data = new JSONObject();
        try {
            data.put("need_preset", 0);
            data.put("lastsynctime", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<>("data", data.toString()));
        return params;
    }

    @Override
    public ResponseParser<AdParcel> getParser() {
        return this;
    }

    @Override
    public AdParcel parseResponse(ApiResponse response, RequestOptions2 options) {
        if (options == null || TextUtils.isEmpty(bookId)) {
            return null;
        }
        for (JSONObject item : options.items) {
            if (item == null || !bookId.equals(item.optString("gid"))) {
                continue;
            }
            AdParcel parcel = new AdParcel();
            parcel.bookId = bookId;
            parcel.setTitle(item.optString("bookname"));
            parcel.desc = item.optString("last_read_chapter_name");
            parcel.url = item.optString("last_read_chapter_id");
            // Seconds, as the reader compares it with its own last read time.
            parcel.setDuration(item.optLong("last_read_time", -1));
            parcel.setScore((float) item.optDouble("chapter_progress", 0));
            // The chapter's index in the catalog: the hint findChapterIndex starts from.
            parcel.setVideoType(item.optInt("last_read_chapter_index", -1));
            parcel.position = item.optInt("last_read_chapter_index", -1);
            return parcel;
        }
        return null;
    }
}
