package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.model.ChapterItem;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

/**
 * Fetches recommended chapter items. The request body is built once, in the constructor.
 */
public class RecommendRequest
extends BaseRequest<List<ChapterItem>>
implements ResponseParser {
    public final String body;

    public RecommendRequest(int limit) {
        super("unionsdkrecommend", 1523);
        JSONObject jsonObject = new JSONObject();
        String body = null;
        try {
            // The limit is the only field, e.g. 10 becomes {"limit":10}.
            jsonObject.put("limit", limit);
            body = jsonObject.toString();
        }
        catch (JSONException jsonException) {
            // If serialization fails, body stays null and the "data" parameter carries null.
            jsonException.printStackTrace();
        }
        this.body = body;
    }

    public static void fetch(int limit, RecordListCallback resultCallback) {
        RecommendRequest recommendRequest = new RecommendRequest(limit);
        recommendRequest.listener = new RecommendListCallback(resultCallback);
        // When the request cannot start, the callback is told at once with null. Once started,
        // the listener answers.
        if (!recommendRequest.execute()) {
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
        }
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new NameValuePair("data", this.body));
        return arrayList;
    }

    @Override
    public ResponseParser<List<ChapterItem>> getParser() {
        return this;
    }

    /**
     * The answer's dataset, one item per recommended book: its id, name and author, the newest
     * chapter's name and index, the last read chapter id and the update time. Null without a
     * dataset.
     */
    @Override
    public Object parse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        if (requestOptions == null) {
            return null;
        }
        List<ChapterItem> items = new ArrayList<>();
        for (JSONObject json : requestOptions.items) {
            if (json == null) {
                continue;
            }
            ChapterItem item = new ChapterItem();
            item.bookId = json.optString("gid");
            item.bookName = json.optString("bookname");
            item.author = json.optString("author");
            item.chapterName = json.optString("book_new_chapter_name");
            item.chapterIndex = json.optInt("last_chapter_index");
            item.chapterId = json.optString("last_read_chapter_id");
            item.updateTime = json.optLong("book_update_time");
            items.add(item);
        }
        return items;
    }

    /**
     * A category field as a list: a JSON array text gives its entries (["a","b"] gives a, b), any
     * other non-empty text is one category, and an empty or null text gives an empty list.
     */
    public static List<String> parseStringArray(String text) {
        List<String> result = new ArrayList<>();
        if (text == null || text.trim().length() == 0) {
            return result;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) {
                    String entry = array.optString(i, "");
                    if (entry.length() > 0) {
                        result.add(entry);
                    }
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        result.add(trimmed);
        return result;
    }
}
