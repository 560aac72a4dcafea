/*
 * Requests book recommendations for a book and parses them into AdItem objects. The constructor
 * builds a fixed-shape JSON body, which getParams sends as the single "data" parameter.
 * getCallback returns this object, so parseResponse handles the reply. It reads
 * data.novel.recommend and copies the shared display settings onto every item.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel3;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.base.lib.feed.ad.item.model.AdItem;

public class RecommendRequest extends BaseRequest<List<AdItem>>
        implements ResponseParser {
    /**
     * JSON request text, or an empty string if building it threw.
     */
    public String requestBody;

    /**
     * The from argument goes into "page". The "from" key always gets the constant "tts-console",
     * and "count" is always 4.
     */
    public RecommendRequest(String bookId, int from) {
        super("recommend", RequestType.RECOMMEND);

        try {
            JSONObject obj = new JSONObject();
            obj.put("count", 4);
            obj.put("gid", bookId);
            obj.put("page", from);
            obj.put("from", "tts-console");
            requestBody = obj.toString();
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
            requestBody = "";
        }
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        // Returns null when response, options or response.data is null. Otherwise it always
        // returns a list, which may be empty.
        if (response != null && options != null) {
            JSONObject result = response.data;
            if (result != null) {
                List<AdItem> adList = new ArrayList<>();
                // 解析数据
                try {
                    JSONObject novel = result.optJSONObject("novel");
                    if (novel != null) {
                        JSONObject recommend = novel.optJSONObject("recommend");
                        if (recommend != null) {
                            // Defaults of 3 and 1 apply when the keys are missing. Every item
                            // built below carries the same two values.
                            int frequencyChapter = recommend.optInt("frequencyChapter", 3);
                            // 每几章下方增加一次推荐
                            int eachShowNum = recommend.optInt("eachShowNum", 1);
                            //  1 每章阅读底部展示推荐数量
                            JSONArray data = recommend.optJSONArray("data");
                            // optJSONArray returns null when "data" is absent. The length call
                            // then throws into the outer catch, giving an empty list.
                            if (data.length() > 0) {
                                for (int i = 0, ds = data.length(); i < ds; i++) {
                                    // getJSONObject throws if an element is not an object. That
                                    // ends the loop through the outer catch, so later elements are
                                    // dropped.
                                    JSONObject item = data.getJSONObject(i);
                                    if (item != null) {
                                        AdItem adItem = new AdItem();
                                        adItem.frequencyChapter = frequencyChapter;
                                        adItem.eachShowNum = eachShowNum;
                                        // Missing text fields become empty strings, never null.
                                        adItem.gid = item.optString("gid", "");
                                        adItem.bookId = item.optString("book_id", "");
                                        String title = item.optString("title", "");
                                        adItem.title = title;
                                        String author = item.optString("author", "");
                                        adItem.author = author;
                                        String status = item.optString("status", "");
                                        String coverImage = item.optString("coverImage", "");
                                        adItem.coverImage = coverImage;
                                        String recWords = item.optString("recommendwords", "");
                                        adItem.recommendWords = recWords;
                                        String saveContent = item.optString("save_content", "");
                                        // "category" holds JSON array text, not an array. For
                                        // example, "[\"a\",\"\",\"b\"]" yields ["a","b"], because
                                        // empty entries are skipped.
                                        String category = item.optString("category", "");
                                        List<String> categoryList = new ArrayList<>();
                                        if (!TextUtils.isEmpty(category)) {
                                            try {
                                                JSONArray categoryArray = new JSONArray(category);
                                                if (categoryArray.length() > 0) {
                                                    for (int ia = 0, del = categoryArray.length(); ia < del; ia++) {
                                                        String s = categoryArray.optString(ia);
                                                        if (!TextUtils.isEmpty(s)) {
                                                            categoryList.add(s);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                NovelLog.printStackTrace(e);
                                            }
                                        }
                                        // categories is always a non-null list, possibly empty.
                                        adItem.categories = categoryList;
                                        adList.add(adItem);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    NovelLog.printStackTrace(e);
                }
                return adList;
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("data", requestBody));
        return params;
    }

    @Override
    public ResponseParser<List<AdItem>> getCallback() {
        // Returns itself so this class's parseResponse receives the reply.
        return this;
    }
}
