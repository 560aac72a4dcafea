/*
 * Queries the "offline" endpoint with subType "size" for how much offline data a book has, and
 * turns the answer into a TimeWindow. buildParams wraps subType, groupId and chapterId in one JSON
 * string under "data". parseResponse reads the first collected JSON object and passes its
 * totalsize, size, status_code and free fields to the TimeWindow constructor. getParser returns
 * the task itself, so the same instance is used to build and to parse.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.TimeWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

/**
 * 离线文件大小请求任务
 *
 * 用于查询离线资源的总大小和状态信息。
 *
 * 设计模式：
 * - 继承 {@link BaseRequest} 复用通用请求逻辑
 * - 实现 {@link ResponseParser} 接口处理响应解析
 *
 * API 说明：
 * - 请求类型：{@link RequestType#OFFLINE}
 * - 特殊参数：subType=size
 *
 * @see BaseRequest 父类提供通用请求处理
 * @see ResponseParser 定义响应解析契约
 */
public class OfflineSizeTask extends BaseRequest<TimeWindow> implements ResponseParser {

    public final long groupId;
    /**
     * Because chapterId starts empty, "cid" is sent as an empty string when the caller sets
     * nothing, but a null makes org.json drop the key.
     */
    public String chapterId = "";

    /**
     * 构造离线大小查询请求
     *
     * @param groupId   书籍 ID
     */
    public OfflineSizeTask(final long groupId) {
        super("offline", RequestType.OFFLINE);
        this.groupId = groupId;
    }

    @Override
    public ResponseParser<TimeWindow> getParser() {
        return this;
    }

    /**
     * 构建 POST 请求参数
     *
     * 请求格式：
     * {
     *   "subType": "size",
     *   "gid": ...,
     *   "cid": ...
     * }
     *
     * @return 包含单个 "data" 参数的列表
     */
    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        JSONObject postData = new JSONObject();
        try {
            postData.put("subType", "size");
            postData.put("gid", groupId);
            postData.put("cid", chapterId);
        } catch (JSONException e) {
            // On a JSONException the error is only printed, and the keys put before it are still
            // sent.
            e.printStackTrace();
        }

        if (DEBUG) {
            LogUtils.logJson(postData, LogUtils.format("post data: "), "NovelOfflineSizeTask");
        }

        String dataParam = postData.toString();
        NameValuePair<String> data = new NameValuePair<>("data", dataParam);
        params.add(data);

        return params;
    }

    /**
     * 解析服务器响应，构建 TimeWindow 对象
     *
     * 读取的字段：totalsize、size、status_code、free
     *
     * 容错处理：
     * - totalsize、size 缺失时使用默认值 0
     * - status_code 缺失时使用 100
     * - free 缺失时使用 "1"
     */
    @Override
    public Object parseResponse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        if (apiResponse == null || requestOptions == null) {
            return null;
        }
        List<JSONObject> list = requestOptions.results;
        // A missing or empty result list yields null, and only element 0 is read.
        if (list != null && list.size() > 0) {
            JSONObject json = list.get(0);

            if (DEBUG) {
                Log.v("NovelOfflineSizeTask", "NovelOfflineSizeTask parseData json:" + json);
            }
            // A null first element also yields null rather than a TimeWindow filled with defaults.
            if (json != null) {
                // A missing status_code becomes 100, and a missing totalsize or size becomes 0.
                int statusCode = json.optInt("status_code", 100);
                return new TimeWindow(
                        json.optLong("totalsize", 0),
                        json.optLong("size", 0),
                        statusCode,
                        TextUtils.equals(json.optString("free", "1"), "1")
                );
            }
        }
        return null;
    }

}
