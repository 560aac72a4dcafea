/*
 * Builds the "chapter" request of type CHAPTER and decodes its reply into a ReaderConfigResponse.
 * The caller sets chapterId, fromAction and updateTime on the public fields before parameters are
 * built. buildParams packs them with groupId and cpSrc into a single JSON string under the "data"
 * key. parseResponse decodes the first JSON object collected in the request options, and getParser
 * returns the task itself, so one object both describes the request and parses its result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

/**
 * 章节内容请求任务
 *
 * 设计模式：
 * - 继承 {@link BaseRequest} 复用通用请求逻辑
 * - 实现 {@link ResponseParser} 接口处理响应解析
 *
 * API 说明：
 * - 请求类型：{@link RequestType#CHAPTER}
 *
 * @see BaseRequest 父类提供通用请求处理
 * @see ResponseParser 定义响应解析契约
 */
public class ChapterTask extends BaseRequest<ReaderConfigResponse> implements ResponseParser {

    /**
     * groupId and cpSrc are fixed at construction, while the mutable fields below are read only
     * when buildParams runs, so they must be set before then.
     */
    public final long groupId;
    public final String cpSrc;
    public String chapterId;
    public String fromAction = null;
    public String updateTime;

    public ChapterTask(final long groupId, final String cpSrc) {
        super("chapter", RequestType.CHAPTER);
        this.groupId = groupId;
        this.cpSrc = cpSrc;
    }

    @Override
    public ResponseParser<ReaderConfigResponse> getParser() {
        return this;
    }

    /**
     * 构建 POST 请求参数
     *
     * 请求格式：
     * {
     *   "gid": ...,
     *   "cpsrc": ...,
     *   "update_time": ...,
     *   "cid": ...,                   // 非空时才写入
     *   "fromaction": ...,            // 非空时才写入
     *   "trace_log": ...              // 非空时才写入
     * }
     *
     * 关键字段说明：
     * - trace_log: 从 {@link NovelUtility#getCacheKey()} 获取
     *
     * @return 包含单个 "data" 参数的列表
     */
    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", groupId);
            postData.put("cpsrc", cpSrc);
            // update_time and cpsrc are always put, but org.json removes the key instead of
            // writing a null when the value is null.
            postData.put("update_time", updateTime);
            // A null or empty chapterId leaves "cid" out entirely rather than sending an empty
            // string; fromAction and trace_log follow the same rule.
            if (!TextUtils.isEmpty(chapterId)) {
                postData.put("cid", chapterId);
            }
            if (!TextUtils.isEmpty(fromAction)) {
                postData.put("fromaction", fromAction);
            }
            if (!TextUtils.isEmpty(NovelUtility.getCacheKey())) {
                postData.put("trace_log", NovelUtility.getCacheKey());
            }
            if (DEBUG && !TextUtils.isEmpty("")) {
                postData.put("abc", "");
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }

        if (DEBUG) {
            LogUtils.logJson(postData, LogUtils.format("post data: "), "NovelCatalogTask");
        }

        // The whole object becomes one string. For example, gid 12, cpsrc "a" and update_time "t"
        // give {"gid":12,"cpsrc":"a","update_time":"t"} as the value of the single "data" pair.
        String dataParam = postData.toString();
        NameValuePair<String> data = new NameValuePair<>("data", dataParam);
        params.add(data);

        return params;
    }

    @Override
    public Object parseResponse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        // The result is null when either argument is null or when no results were collected.
        if (apiResponse == null || requestOptions == null) {
            return null;
        }
        List<JSONObject> list = requestOptions.results;
        if (list != null && list.size() > 0) {
            // Only the first collected object is decoded, and any later ones are ignored.
            JSONObject json = list.get(0);
            return ReaderConfigResponse.fromJson(json);
        }
        return null;
    }

}
