/*
 * Turns a recommendation response into a list of AdItem. It descends from novel to recommend,
 * reads the shared frequencyChapter and eachShowNum once, and builds one AdItem per object in the
 * data array, copying those two values into every item. Category text is converted with
 * RecommendRequest.parseStringArray. Any exception during the walk is caught and printed, and the
 * items added so far are returned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.base.lib.feed.ad.item.model.AdItem;

/**
 * 推荐接口的 JSON 响应解析器
 *
 * 将 JSON 格式的推荐响应解析为 AdItem 列表。
 *
 * 解析流程：
 * 1. 从 JSON 中提取 novel 对象
 * 2. 获取 recommend 对象
 * 3. 解析全局配置（frequencyChapter, eachShowNum）
 * 4. 遍历 data 数组
 * 5. 将每个推荐项解析为 AdItem 对象
 *
 * JSON 结构：
 * {
 *   "novel": {
 *     "recommend": {
 *       "frequencyChapter": ...,
 *       "eachShowNum": ...,
 *       "data": [
 *         {
 *           "book_id": ...,
 *           "title": ...,
 *           "author": ...,
 *           "coverImage": ...,
 *           "recommendwords": ...,
 *           "category": ...,
 *           ...
 *         }
 *       ]
 *     }
 *   }
 * }
 *
 * 容错处理：
 * - 输入为 null 时返回 null
 * - 字段缺失时使用默认空字符串或默认值
 * - 解析异常会被捕获并打印，返回已解析的部分列表
 *
 * @see AdItem 推荐数据模型
 * @see JsonParser 解析器接口
 */
public final class RecommendParser implements JsonParser {

    @Override
    public Object parse(JSONObject json) {
        // A null input returns null. A non-null input without a "novel" or "recommend" object
        // returns an empty list.
        List<AdItem> list = null;
        if (json != null) {
            list = new ArrayList<>();
            try {
                JSONObject novel = json.optJSONObject("novel");
                if (novel != null) {
                    JSONObject recommend = novel.optJSONObject("recommend");
                    if (recommend != null) {
                        // Missing values default to 3 and 1, so a response without
                        // frequencyChapter gives every item a frequencyChapter of 3.
                        int frequencyChapter = recommend.optInt("frequencyChapter", 3);
                        int eachShowNum = recommend.optInt("eachShowNum", 1);
                        JSONArray recommendList = recommend.optJSONArray("data");

                        if (recommendList.length() > 0) {
                            for (int i = 0, size = recommendList.length(); i < size; i++) {
                                // getJSONObject throws for an element that is not an object. The
                                // outer catch then ends the whole loop, so later items are lost
                                // and earlier ones are kept.
                                JSONObject data = recommendList.getJSONObject(i);
                                if (data != null) {
                                    AdItem adItem = new AdItem();

                                    adItem.frequencyChapter = frequencyChapter;
                                    adItem.eachShowNum = eachShowNum;

                                    data.optString("gid", "");
                                    // optString without a default returns an empty string for a
                                    // missing field, so absent book_id, title, author, coverImage
                                    // or recommendwords become empty.
                                    adItem.bookId = data.optString("book_id");
                                    adItem.title = data.optString("title");
                                    adItem.author = data.optString("author");
                                    data.optString("status", "");
                                    adItem.coverImage = data.optString("coverImage");
                                    adItem.recommendWords = data.optString("recommendwords");
                                    data.optString("save_content", "");
                                    String category = data.optString("category", "");
                                    // category is read as one string that defaults to empty, and
                                    // parseStringArray turns it into the item's category value.
                                    adItem.category = RecommendRequest.parseStringArray(category);
                                    list.add(adItem);

                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
